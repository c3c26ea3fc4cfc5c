/*
 * Writes a RemoteMessage holding a one-entry Bundle into a Parcel, rewinds it and rebuilds it
 * through CREATOR, checking that the title survives the round trip.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteMessageTest {

    @Test
    public void survivesParcelRoundTrip() {
        Bundle data = new Bundle();
        data.putString("title", "hello");
        Parcel parcel = Parcel.obtain();
        new RemoteMessage(data).writeToParcel(parcel, 0);
        // Rewinding to 0 makes createFromParcel start reading where writeToParcel started writing.
        parcel.setDataPosition(0);

        RemoteMessage copy = RemoteMessage.CREATOR.createFromParcel(parcel);

        assertEquals("hello", copy.data.getString("title"));
        parcel.recycle();
    }
}
