/*
 * Timeline record of an immutable list with its size and modification count. linkTo copies all
 * three under the snapshot lock, and seek starts a record for a new id that shares the list.
 */
package app.core

internal class StateListRecord<T>(uuid: Long, list: ImmutableItems<T>) : TimelineNode(uuid) {
    var list: ImmutableItems<T> = list
    var size = 0
    var modificationCount = 0

    override fun linkTo(record: TimelineNode) {
        synchronized(SnapshotLock.monitor) {
            this.list = (record as StateListRecord<T>).list
            this.size = record.size
            this.modificationCount = record.modificationCount
        }
    }

    override fun seek(uuid: Long): TimelineNode =
        app.core.StateListRecord(uuid, this.list)
}
