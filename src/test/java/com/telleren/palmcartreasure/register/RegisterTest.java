/*
 * Walks registration from the user-name screen through the SMS screen to the trailer home, and
 * checks that an empty name stops the flow with a toast. Each screen is launched from the intent
 * the previous one started, so the extras that get checked are the ones passed along.
 */
package com.telleren.palmcartreasure.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.sms.SMSActivity;
import com.telleren.palmcartreasure.trailer.main.TrailerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register: the user name leads to the SMS screen, whose next step opens the trailer home. */
public class RegisterTest extends AppTestSupport {

    @Test
    public void aUserNameLeadsThroughTheSmsScreenToTheTrailerHome() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.ed_username)).setText(" driver ");
        register.findViewById(R.id.btn_next_step).performClick();
        Intent toSms = nextStartedIntent();
        assertEquals(SMSActivity.class.getName(), toSms.getComponent().getClassName());
        // The name was typed as " driver "; the extra carries it trimmed to "driver".
        assertEquals("driver", toSms.getStringExtra("username"));

        SMSActivity sms = launch(SMSActivity.class, toSms);
        sms.findViewById(R.id.btn_sms_next_step).performClick();
        Intent toHome = nextStartedIntent();
        assertEquals(TrailerActivity.class.getName(), toHome.getComponent().getClassName());
        // This flag tells the home screen it was reached from the SMS screen; reading it with
        // false as the default makes a missing flag fail the check.
        assertTrue(toHome.getBooleanExtra("isFromSMS", false));

        // the trailer home closes the register pages below it
        Activity home = launch(TrailerActivity.class, toHome);
        assertTrue(register.isFinishing() && sms.isFinishing());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void anEmptyUserNameIsRefused() {
        RegisterActivity register = launch(RegisterActivity.class);
        register.findViewById(R.id.btn_next_step).performClick();
        assertEquals(app.getString(R.string.username_is_empty), lastToast());
        // A refused name starts no screen, so no intent is waiting.
        assertNull(nextStartedIntent());
    }
}
