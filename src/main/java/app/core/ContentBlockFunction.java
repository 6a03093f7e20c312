/*
 * Holds the arguments of one of three render calls and replays that call when combine receives a
 * composer scope and an integer. Each constructor fixes kind, and combine switches on it to cast
 * the stored fields back to their types and call the matching render function, returning
 * KotlinUnit.INSTANCE in every branch.
 */
package app.core;

public final class ContentBlockFunction extends AbstractFunction implements BinaryCombiner{
	
	public final int kind;
	
	public final Object owner;
	
	public final Object callback;
	
	
	public final Object content;
	public final int flags;
	public final int changed;
	

	public ContentBlockFunction(Supplier2 supplier, UiModifier modifier, ComposableBlock block, int flags,int changed) {
		super(2);
		this.kind=0;
		owner=supplier;
		content=modifier;
		callback=block;
		this.flags=flags;
		this.changed=changed;
	}
	public ContentBlockFunction(LazyItemPager lazyListState, Object lazyListItemProvider, int flags,Object block, int changed) {
		super(2);
		this.kind=1;
		owner=lazyListState;
		content=lazyListItemProvider;
		this.flags=flags;
		callback=block;
		this.changed=changed;
	}
	public ContentBlockFunction(Object key, int flag, ContentScope value, ComposableBlock block, int changed) {
		super(2);
		kind=2;
		owner=key;
		flags = flag;
		content = value;
		callback = block;
		this.changed=changed;
	}
	@Override
	public final Object combine(Object evt1, Object evt2) {
		ComposerScope p1;
		ComposerScope it;
		// Kind 0 sets bit 1 on flags before updateChangedFlags and passes changed as is, while
		// kinds 1 and 2 set it on changed and pass flags unchanged.
		switch(kind) {
		case 0:
			p1=(ComposerScope)evt1;
			((Number)evt2).intValue();
			SignatureVerifier.render((Supplier2)owner,(UiModifier)content,(ComposableBlock)callback,p1,ViewModelRefresher.updateChangedFlags(flags | 1),changed);
			 return KotlinUnit.INSTANCE;
		case 1:
			 p1=(ComposerScope)evt1;
			((Number)evt2).intValue();
			 ParcelWriter.render((LazyItemPager)owner,content,flags,callback,p1,ViewModelRefresher.updateChangedFlags(changed | 1));  return KotlinUnit.INSTANCE;
		// Any kind other than 0 or 1 takes this branch, though only the third constructor sets
		// one.
		default:
			it = (ComposerScope)evt1;
			((Number)evt2).intValue();
			PermissionUtil.render(owner, flags,(ContentScope)content,(ComposableBlock)callback,it,ViewModelRefresher.updateChangedFlags(changed | 1)); return KotlinUnit.INSTANCE;
		}
	}
	
}
