/*
 * Abstract random-access proto list that always passes false to AbstractProtoList's constructor.
 */
package app.core;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends AbstractProtoList implements RandomAccess, ProtoList{
    protected ImmutableRandomAccessList(){
        super(false);
    }
}
