/*
 * Wraps a Bundle as a safe-parcelable message whose only written field is the bundle, under id 2.
 * The RemoteMessageCreator builds instances back through the annotated constructor, so field,
 * parameter and writer ids must agree.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "RemoteMessageCreator")
@SafeParcelable.Reserved({1})
public final class RemoteMessage extends AbstractSafeParcelable {

    public static final Parcelable.Creator<RemoteMessage> CREATOR = new RemoteMessageCreator();

    @SafeParcelable.Field(id = 2)
    public Bundle data;

    @SafeParcelable.Constructor
    public RemoteMessage(
            @SafeParcelable.Param(id = 2) Bundle bundle) {
        this.data = bundle;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The begin and finish header calls must bracket every field write so the reader knows the
        // object's length. With writeNull false, a null bundle writes no field at all.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, this.data, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

}
