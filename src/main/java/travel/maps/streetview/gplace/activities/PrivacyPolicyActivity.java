/*
 * Screen that only inflates the activity_privacy_policy layout; it keeps no state and reads
 * nothing from its Intent.
 */
package travel.maps.streetview.gplace.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import travel.maps.streetview.gplace.R;

/**
 * Shows the privacy policy text.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
