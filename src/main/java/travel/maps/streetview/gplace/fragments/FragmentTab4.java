/*
 * Builds the about tab: a fixed version label, an underlined privacy-policy link, and rows for
 * rating, sharing and sending feedback. Rating first asks in a dialog, and its YES button calls
 * launchMarketRate, which opens the store page or shows a toast. Share and feedback go through
 * system choosers and swallow any exception. The privacy link opens PrivacyPolicyActivity. Every
 * handler calls getActivity or startActivity, so each needs the fragment to be attached when it is
 * tapped.
 */
package travel.maps.streetview.gplace.fragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import travel.maps.streetview.gplace.R;
import travel.maps.streetview.gplace.activities.PrivacyPolicyActivity;

public class FragmentTab4 extends Fragment {

    private TextView tvVersion, tvPrivacyPolicy;
    private LinearLayout llRate, llShare, llFeedback;

    /**
     * Inflate our fragment layout
     * You can then obtain view references
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null, because its context is used to inflate.
        View mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_tab4, container, false);
        tvVersion = (TextView) mView.findViewById(R.id.tv_version);
        tvPrivacyPolicy = (TextView) mView.findViewById(R.id.tv_privacy_policy);
        // The version text is a fixed string and is not read from the package info.
        tvVersion.setText("Version:1.1.2");

        llRate = (LinearLayout) mView.findViewById(R.id.ll_rate);
        llShare = (LinearLayout) mView.findViewById(R.id.ll_share);
        llFeedback = (LinearLayout) mView.findViewById(R.id.ll_feedback);

        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Rate US");
                builder.setMessage("Do you want to rate 5 stars or comment for this applcation?");
                // A null listener makes NO just dismiss the dialog.
                builder.setNegativeButton("NO", null);
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchMarketRate();
                    }
                });
                builder.create().show();
            }

        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure, such as a detached fragment, is caught and ignored without
                // feedback.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String sAux = "\nLet me recommend you this application\n\n";
                    // The store link is built from the running package name, so it follows the
                    // application id the app is built with.
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + " \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "Share Via"));
                } catch (Exception e) {
                }
            }

        });
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_SENDTO with bare "mailto:" data limits the choice to email apps; the
                    // recipient comes from the EXTRA_EMAIL array.
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setData(Uri.parse("mailto:"));
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    startActivity(Intent.createChooser(i, "Send Feedback"));
                } catch (Exception e) {
                }
            }


        });
        SpannableString content = new SpannableString("Privacy Policy");
        // The underline covers the whole text, from index 0 to its length of 14.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvPrivacyPolicy.setText(content);
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
            }
        });
        return mView;
    }

    /**
     * Opens the store's details page through the market scheme; if no installed app handles that
     * scheme, ActivityNotFoundException is caught and a toast is shown.
     */
    public void launchMarketRate() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(),
                    " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }
}
