/*
 * Builds one file event from the request's key and passes it to the consumer, then returns Unit.
 * The kind picks the event: 0 and 1 give the two single-key events, 2 gives a rename that carries
 * the request's name, and any other value gives a delete with an empty name.
 */
package app.core;

public final class FileActionTask implements Supplier2 {

    public final int kind;
    public final Function1 consumer;
    public final FileItem request;

    public FileActionTask(Function1 processor, FileItem data, int kind) {
        this.kind = kind;
        this.consumer = processor;
        this.request = data;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                PrimaryFileEvent f = new PrimaryFileEvent(request.key);
                consumer.invoke(f);
                return KotlinUnit.INSTANCE;
            case 1:
                SecondaryFileEvent i = new SecondaryFileEvent(request.key);
                consumer.invoke(i);
                return KotlinUnit.INSTANCE;
            case 2:
                FileOperationEvent renameParams = new FileOperationEvent(request.key, FileOperation.RENAME, request.name);
                consumer.invoke(renameParams);
                return KotlinUnit.INSTANCE;
            // Default covers kind 3 and every other unlisted value, so an unexpected kind still
            // produces a delete.
            default:
                FileOperationEvent actionParams = new FileOperationEvent(request.key, FileOperation.DELETE, "");
                consumer.invoke(actionParams);
                return KotlinUnit.INSTANCE;
        }
    }
}
