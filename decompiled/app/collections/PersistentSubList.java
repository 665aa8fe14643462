/*
 * A read-only window onto a range of an ImmutableList that shares the list's elements instead of
 * copying them. Each index is shifted by offset into the backing list, and a nested sub-list
 * points at the same backing list, so views never stack.
 */
package app.collections;

import kotlin.collections.AbstractList;

import compose.ComposeRuntime;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableList;

import java.util.List;

public final class PersistentSubList extends AbstractList {
    public final ImmutableList backingList;
    public final int offset;
    public final int size;

    public PersistentSubList(ImmutableList source, int fromIndex, int toIndex) {
        this.backingList = source;
        this.offset = fromIndex;
        ComposeRuntime.checkRange(fromIndex, toIndex, source.size());
        // The size follows half-open bounds: fromIndex 2 and toIndex 5 give 3 elements.
        this.size = toIndex - fromIndex;
    }

    @Override // kotlin.collections.AbstractList
    public final int getSize() {
        return this.size;
    }

    @Override // java.util.List
    public final Object get(int i) {
        ComposeRuntime.checkIndex(i, this.size);
        // Position i maps to offset + i; for example, offset 4 and i 1 read backing index 5.
        return this.backingList.get(this.offset + i);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        ComposeRuntime.checkRange(fromIndex, toIndex, this.size);
        ImmutableList list = this.backingList;
        int start = this.offset;
        // The bounds are checked against this view's size, then shifted by offset so the new view
        // wraps the original list; for example, offset 3 with range 1 to 4 gives backing range 4
        // to 7.
        return new PersistentSubList(list, fromIndex + start, toIndex + start);
    }
}
