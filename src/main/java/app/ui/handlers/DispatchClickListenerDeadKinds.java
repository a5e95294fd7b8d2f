// Kinds of DispatchClickListener that nothing builds, moved here unchanged (they name classes that exist nowhere): onClick kinds 3, 4.
package app.ui.handlers;


/**
 * Runs one of two actions, chosen by the kind field. Kind 4 passes the clicked view to the loyalty
 * details fragment's buy handler. Kind 3 tracks the help screen's back tap and presses back on the
 * fragment's activity. Any other kind is ignored.
 */
final class DispatchClickListenerDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void onClick(final android.view.View view) {
        switch (this.kind) {
            case 4: {
                LoyaltyProgramDetailsFragment.onBuyLoyaltyAssetClicked((LoyaltyProgramDetailsFragment)this.target, view);
                return;
            }
            case 3: {
                final HelpFragment helpFragment = (HelpFragment)this.target;
                d0.e_2.f0(helpFragment, null, 1);
                helpFragment.getComponent().trackEvent(R.string.help_tapped_back, R.string.help_page_title, null, null);
                final ComponentActivity activity2 = helpFragment.getActivity();
                // getActivity is null once the fragment is detached, so the back press is skipped
                // then.
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                return;
            }
        }
    }

}
