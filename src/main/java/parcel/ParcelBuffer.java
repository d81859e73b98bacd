/*
 * Adapts an Android Parcel to the VersionedParcel interface, framing each field as an int length,
 * an int key and then the payload written by the typed write methods. On writing, setOutputField
 * reserves the length slot and records its offset in positions. closeField later patches that slot
 * with the field's full size, so a field's length is correct only once the next setOutputField or
 * an explicit closeField has run. On reading, readField hops from entry to entry using readPos and
 * end, and remembers the last key seen in currentKey. createSubParcel opens a nested buffer over
 * the same Parcel that shares the reflection caches.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelBuffer extends androidx.versionedparcelable.VersionedParcel {
    /**
     * Offset at which readField stops scanning; entry headers at or after it are not read.
     */
    public final int end;
    /**
     * Key of the field whose length slot is still to be patched, or -1 before the first
     * setOutputField.
     */
    public int openField;
    /**
     * Indent string that grows by two spaces with each createSubParcel; nothing else here reads
     * it.
     */
    public final String prefix;
    public final Parcel parcel;
    /**
     * Maps each written key to the offset of its length slot, which closeField reads back.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Offset of the next entry header to read; readField advances it by each entry's length.
     */
    public int readPos = 0;
    public final int start;
    /**
     * Key of the last entry header readField read, or -1 before any; asking again for that same
     * key returns true without moving.
     */
    public int currentKey = -1;

    public ParcelBuffer(Parcel parcelIn) {
        // Covers the Parcel from its current position up to its data size, with fresh empty
        // caches.
        this(parcelIn, parcelIn.dataPosition(), parcelIn.dataSize(), "", new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Class>());
    }

    public ParcelBuffer(Parcel parcelIn, int start, int end, String prefix, androidx.collection.ArrayMap<String, Method> readCache, androidx.collection.ArrayMap<String, Method> writeCache, androidx.collection.ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.openField = -1;
        this.parcel = parcelIn;
        this.start = start;
        this.end = end;
        // Reading begins at start, so readPos == start also tells createSubParcel that no entry
        // has been read yet.
        this.readPos = start;
        this.prefix = prefix;
    }

    @Override
    public void writeByteArray(byte[] value) {
        // A null array is written as length -1 so readByteArray can tell it apart from an empty
        // array, which has length 0.
        if (value != null) {
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        this.parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    // Writes the length of the open field into the slot reserved at its start.
    @Override
    public void closeField() {
        // When openField is -1, no field has been opened yet and nothing is patched.
        int field = this.openField;
        if (field >= 0) {
            int entryStart = this.positions.get(field);
            int pos = this.parcel.dataPosition();
            this.parcel.setDataPosition(entryStart);
            // The stored size counts from the start of the length slot, so it includes the 8 bytes
            // of length and key: a field opened at offset 100 holding one int ends at 112 and
            // records 12.
            this.parcel.writeInt(pos - entryStart);
            // Restores the write position so the next field is appended after this one.
            this.parcel.setDataPosition(pos);
        }
    }

    @Override
    public androidx.versionedparcelable.VersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        // The child starts at the current position. Its end is the parent's end if no entry has
        // been read yet; otherwise it is readPos, which after readField is the end of the current
        // entry, so the child cannot read past that entry.
        return new ParcelBuffer(parcel, parcel.dataPosition(), this.readPos == this.start ? this.end : this.readPos, this.prefix + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero int reads as true; writeBoolean writes 1 or 0.
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        // A negative length marks a null array written by writeByteArray.
        if (length < 0) {
            return null;
        }
        byte[] result = new byte[length];
        this.parcel.readByteArray(result);
        return result;
    }

    @Override
    public CharSequence readCharSequence() {
        // Reads the format that TextUtils.writeToParcel produces in writeCharSequence, so the two
        // must stay paired.
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Walks the length-prefixed entries until the given key is found or passed.
    @Override
    public boolean readField(int key) {
        // Stops at end, or as soon as the entry just read already has the requested key.
        while (this.readPos < this.end && this.currentKey != key) {
            // Keys are compared as decimal strings, so with currentKey 5 and key 12 the scan stops
            // because "5" sorts after "12"; the initial -1 gives "-1", which sorts before any
            // non-negative key.
            if (this.currentKey == key || String.valueOf(this.currentKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            // Seeks to the next header, since the previous entry's payload may have been read only
            // partly or not at all.
            this.parcel.setDataPosition(this.readPos);
            int length = this.parcel.readInt();
            this.currentKey = this.parcel.readInt();
            // Advancing by the patched length skips the whole entry, header included: from 100
            // with length 12, the next header is at 112.
            this.readPos += length;
        }
        // On a match the parcel is left just after the key, at the start of that entry's payload.
        return this.currentKey == key;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Uses this class's loader to resolve the Parcelable's class; readBundle does the same.
        return (T) this.parcel.readParcelable(ParcelBuffer.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void setOutputField(int key) {
        // Patches the previous field's length before this one begins, since openField is
        // overwritten next.
        closeField();
        this.openField = key;
        // Records the offset before the placeholder is written, so it points at the length slot.
        this.positions.put(key, this.parcel.dataPosition());
        // Placeholder length, overwritten by closeField once the payload is written.
        writeInt(0);
        writeInt(key);
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    // The other members VersionedParcel declares, each read or written straight on the parcel.
    @Override
    public void writeByteArray(byte[] value, int offset, int len) {
        if (value != null) {
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value, offset, len);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeLong(long value) {
        this.parcel.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        this.parcel.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) {
        this.parcel.writeDouble(value);
    }

    @Override
    public void writeStrongBinder(android.os.IBinder value) {
        this.parcel.writeStrongBinder(value);
    }

    @Override
    public void writeStrongInterface(android.os.IInterface value) {
        this.parcel.writeStrongInterface(value);
    }

    @Override
    public void writeBundle(android.os.Bundle value) {
        this.parcel.writeBundle(value);
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public android.os.IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public android.os.Bundle readBundle() {
        return this.parcel.readBundle(ParcelBuffer.class.getClassLoader());
    }
}
