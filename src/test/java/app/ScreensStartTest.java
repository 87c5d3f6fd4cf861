package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;
import com.lanviren.taxi.passenger.presentation.PassengerTripSummaryActivity;
import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

import lk.com.tuktuk.hailing.client.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {
    @Test
    public void userInfoStarts() {
        PassengerUserInfoActivity a = Robolectric.buildActivity(PassengerUserInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.findViewById(R.id.name_edit));
    }

    @Test
    public void confirmStarts() {
        Intent i = new Intent().putExtra("pickup", "Galle Road 1").putExtra("estimate", "LKR 500");
        PassengerConfirmBookingActivity a = Robolectric.buildActivity(PassengerConfirmBookingActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LKR 500", ((TextView) a.findViewById(R.id.confirm_booking_trip_info)).getText().toString());
    }

    @Test
    public void summaryStarts() {
        Intent i = new Intent().putExtra("currency", "LKR").putExtra("tripCost", 100.0);
        PassengerTripSummaryActivity a = Robolectric.buildActivity(PassengerTripSummaryActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LKR 100.00", a.totalInfoCost.view.getText().toString());
    }
}
