/*
 * Builds a CategoryViewModel tied to one CategoryManager and one category id, both checked for
 * null when the factory is constructed. The overload that takes extras ignores them and calls the
 * class-based overload, and the owner-based overload passes this factory to
 * ViewModelFactories.create.
 */
package app.core;

public final class CategoryViewModelFactory implements ViewModelFactory {
    public final String categoryId;
    public final CategoryManager manager;

    public CategoryViewModelFactory(CategoryManager value, String value2) {
        Preconditions.requireNonNull("manager", value);
        Preconditions.requireNonNull("categoryId", value2);
        this.manager = value;
        this.categoryId = value2;
    }
    @Override // ViewModelFactory
    public final ViewModel createViewModel(Class value) {
        // The test passes when the requested class is CategoryViewModel or one of its supertypes,
        // so asking for ViewModel itself also succeeds; any unrelated class throws.
        if (!value.isAssignableFrom(CategoryViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class: ".concat(value.getName()));
        }
        return new CategoryViewModel(this.manager, this.categoryId);
    }
    
    @Override // ViewModelFactory
    public final ViewModel createViewModel(Class value, CreationExtras creationExtras) {
        return this.createViewModel(value);
    }
    @Override // ViewModelFactory
    public final ViewModel createViewModel(ViewModelOwner value, CreationExtras creationExtras) {
        return ViewModelFactories.create(this, value, creationExtras);
    }
}
