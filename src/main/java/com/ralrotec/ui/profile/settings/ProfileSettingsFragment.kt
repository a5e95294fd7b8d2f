/*
 * A profile settings fragment that acts as the AccountView for an AccountPresenter. The presenter
 * side calls setPushChecked, showCloseAccount, showLoading and showUpdateMyEmail to change the
 * screen, and onViewCreated attaches click and check handlers that take the fragment and an int
 * code. Each method looks up its views through requireView(), so it must run only while the
 * fragment has a view, between onCreateView and onDestroyView. onResume reads the stored
 * push-notification preference and passes it through the presenter's viewState into
 * setPushChecked.
 */
package com.ralrotec.ui.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.account2.AccountPresenter
import app.account2.AccountView
import app.keyboard.ViewClickHandler
import app.listeners.FragmentCheckedChangeListener
import profile.settings.HiltFragmentBase
import profile.settings.ProfileSettingsSwitchListener
import app.ui.bindings.ClickHandler
import app.ui.click.ButtonClickRouter
import app.ui.click.FragmentClickRouter
import app.ui.click.ViewClickListener
import app.ui.handlers.BackButtonClickListener
import app.ui.handlers.DispatchClickListener
import com.ralrotec.BuildConfig
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import ui.common.clicks.MultiClickListener

class ProfileSettingsFragment : HiltFragmentBase(), AccountView {

    /**
     * The listener is removed before isChecked is set so that this change does not fire a check
     * callback. Once this has run, the switch carries ProfileSettingsSwitchListener instead of the
     * FragmentCheckedChangeListener attached in onViewCreated.
     */
    override fun setPushChecked(checked: Boolean) {
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsPushSwitch) as SwitchCompat).setOnCheckedChangeListener(null)
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsPushSwitch) as SwitchCompat).isChecked = checked
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsPushSwitch) as SwitchCompat).setOnCheckedChangeListener(ProfileSettingsSwitchListener(this))
    }

    /**
     * The close-account row is made visible and given its click handler only when the presenter
     * calls this method.
     */
    override fun showCloseAccount() {
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsCloseAccountTextView) as TextView).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsCloseAccountTextView) as TextView).setOnClickListener(ViewClickHandler(this, 5))
    }

    /**
     * Only the push switch, the reset-password row and the security row are disabled. For example,
     * showLoading(true) disables all three and shows the progress bar, and showLoading(false)
     * enables them and sets the bar to GONE, which frees its layout space.
     */
    override fun showLoading(loading: Boolean) {
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsPushSwitch) as SwitchCompat).isEnabled = !loading
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsResetPasswordTextView) as TextView).isEnabled = !loading
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsSecurityTextView) as TextView).isEnabled = !loading
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsProgressBar) as ProgressBar).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The screen is tracked each time the view is created, so returning to a rebuilt view
        // tracks it again.
        component.trackScreen(R.string.settings_page_title, null)

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sync the push switch with the stored preference
        val currentPresenter = presenter
        // The preference is read again on every resume so the switch matches the stored value. The
        // cast throws ClassCastException if the preferences holder is not a PreferencesManager.
        currentPresenter.viewState.setPushChecked(
            (currentPresenter.settingsInteractor.preferences as PreferencesManager)
                .get(PreferenceValue.Unsecure.PushNotificationsEnabled)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<View>(R.id.toolbar) as Toolbar).setNavigationOnClickListener(ClickHandler(this, 8))
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsResetPasswordTextView) as TextView).setOnClickListener(ButtonClickRouter(this, 2))
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsSecurityTextView) as TextView).setOnClickListener(ViewClickListener(this, 2))
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsAppearanceTextView) as TextView).setOnClickListener(FragmentClickRouter(this, 6))
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsPushSwitch) as SwitchCompat).setOnCheckedChangeListener(FragmentCheckedChangeListener(this, 2))

        // The zalnoTor entry stays visible only in the "qa" flavor, while tvShareLogs is hidden in
        // every build. Both entries still receive click listeners below.
        val isNotQABuild = BuildConfig.FLAVOR != "qa"
        if (isNotQABuild) {
            (requireView().findViewById<View>(R.id.zalnoTor) as AppCompatTextView).visibility = View.GONE
        }

        (requireView().findViewById<View>(R.id.tvShareLogs) as TextView).visibility = View.GONE

        (requireView().findViewById<View>(R.id.zalnoTor) as AppCompatTextView).setOnClickListener(MultiClickListener(this, 4))
        (requireView().findViewById<View>(R.id.tvShareLogs) as TextView).setOnClickListener(DispatchClickListener(this, 6))
    }

    override fun showUpdateMyEmail() {
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsUpdateEmailTextView) as TextView).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.fragmentProfileSettingsUpdateEmailTextView) as TextView).setOnClickListener(BackButtonClickListener(this, 5))
    }


    companion object {
        const val INITIAL_VALUE:Int = 0
    }

    lateinit var injectedPresenter: AccountPresenter

    /**
     * This presenter must be assigned before onResume reads it. Otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var presenter: AccountPresenter
}

// The settings presenter's preferences holder.
private val AccountPresenter.settingsInteractor get() = prefsHolder
