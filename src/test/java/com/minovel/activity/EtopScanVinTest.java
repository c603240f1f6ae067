/*
 * Starts the VIN scanner for a result from a plain activity and checks that both scanner
 * activities resolve from the manifest. In a test run the OCR activation fails, and its error
 * shows in the cue text. In mode 1, set by the IsScanVideoPath extra, the back button at the left
 * of the title bar closes the scanner.
 */
package com.minovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvotra.longcarbank.AppTest;
import com.minovel.vinlibrary.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The VIN scanner, started for a result as the README's example does; the OCR kernel refuses activation. */
public class EtopScanVinTest extends AppTest {

    @Test
    public void scannerStartedForResultShowsActivationFailure() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(caller, EtopScanVinActivity.class);
        intent.putExtra("IsScanVideoPath", 1);
        caller.startActivityForResult(intent, 100);

        // Robolectric records the request instead of launching it, and the request code 100 is
        // kept with it.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        // both library activities are declared in the manifest
        assertNotNull(context().getPackageManager().resolveActivity(started.intent, 0));
        assertNotNull(context().getPackageManager().resolveActivity(new Intent(caller, EtopVinRecogActivity.class), 0));

        EtopScanVinActivity scan = open(started.intent);
        String cue = ((TextView) scan.findViewById(R.id.aevs_tv_cue)).getText().toString();
        // Only the prefix is checked, since the error code that follows it varies.
        assertTrue(cue, cue.startsWith("OCR核心激活失败，ErrorCode:"));

        // mode 1: back, at the left of the title bar, closes the scanner
        click(scan.findViewById(R.id.etop_title_ib_left));
        assertTrue(scan.isFinishing());
    }
}
