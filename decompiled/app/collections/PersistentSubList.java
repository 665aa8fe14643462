package app.collections;

import collect.BaseList;

import compose.ComposeRuntime;

import immutable.ReadOnlyList;

import java.util.List;

/**
 * A window over backingList without copying. Index i reads backingList at offset + i.
 */
public final class PersistentSubList extends BaseList {
    public final ReadOnlyList backingList;
    public final int offset;
    public final int size;

    public PersistentSubList(ReadOnlyList source, int fromIndex, int toIndex) {
        this.backingList = source;
        this.offset = fromIndex;
        // Validated against the source size before size is derived. For example, 2 to 5 gives size
        // 3.
        ComposeRuntime.checkRange(fromIndex, toIndex, source.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override // collect.BaseList
    public final int getSize() {
        return this.size;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Checked against the window size, so reads cannot go past the window.
        ComposeRuntime.checkIndex(i, this.size);
        return this.backingList.get(this.offset + i);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        ComposeRuntime.checkRange(fromIndex, toIndex, this.size);
        ReadOnlyList list = this.backingList;
        int start = this.offset;
        // Re-bases onto the backing list instead of nesting views. Offset 2 with subList(1, 3)
        // covers backing 3 to 5.
        return new PersistentSubList(list, fromIndex + start, toIndex + start);
    }
}
