/*
 * Rebuilds a RemoteMessage from a SafeParcel-format parcel by walking field headers up to the
 * object's end position. Only field 2 is used, and it becomes the message's bundle.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what RemoteMessage.writeToParcel writes: the bundle under field id 2. Unknown fields
 * are skipped.
 */
public final class RemoteMessageCreator implements Parcelable.Creator<RemoteMessage> {

    @Override
    public RemoteMessage createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        // end comes from the object header, so the loop stops at this object's last byte even when
        // the parcel holds more.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                // If field 2 appears twice, the later bundle replaces the earlier one.
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that the reads stopped exactly at end before the message is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appeared, the message is built with a null bundle.
        return new RemoteMessage(bundle);
    }

    @Override
    public RemoteMessage[] newArray(int size) {
        return new RemoteMessage[size];
    }
}
