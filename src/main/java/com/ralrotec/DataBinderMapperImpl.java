/*
 * Resolves a data binding object for an inflated layout. An R.layout value is first turned into a
 * dense internal id through layoutIds, the id selects one binding class in a two-level switch, and
 * the root view's tag must equal the tag string for that layout before the class is constructed.
 * getLayoutId does the reverse, from tag string to R.layout value, through LayoutTagLookup, and
 * convertBrIdToString names binding-variable ids through InternalBrIdName. The three tables are
 * static fields filled in static initializers and only read afterwards, so every instance gives
 * the same answers. The single-view and view-array binder methods share the id table and the tag
 * check, but the view-array form returns a binding for only five layouts.
 */
package com.ralrotec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActionDialogBinding;
import app.databinding.ActionSheetBinding;
import app.databinding.AdaChatBinding;
import app.databinding.AuthenticatorSetUpBindingImpl;
import app.databinding.BadgeBinding;
import app.databinding.BirthdayBindingImpl;
import bindings.BottomNavigationItemBinding;
import app.databinding.CardStatusBinding;
import app.databinding.CarouselBannerBinding;
import app.databinding.CarouselBinding;
import app.databinding.CarouselFragmentBinding;
import app.databinding.ChangeEmailBindingImpl;
import app.databinding.CloseAccountBindingImpl;
import app.databinding.CloseAccountChecklistItemBinding;
import app.databinding.CoinDetailsBinding;
import app.databinding.ConfirmAddressBinding;
import app.databinding.ConfirmZenriRexBindingImpl;
import app.databinding.ConsentSheetBindingImpl;
import app.databinding.ContainerOnlyBinding;
import app.databinding.WelneVexBinding;
import app.databinding.ZalneLorWithdrawBinding;
import app.databinding.CurrencyTransferBinding;
import app.databinding.DashboardBinding;
import app.databinding.DebitCardFundingBinding;
import app.databinding.DebitCardHomeBindingImpl;
import app.databinding.DebitCardHomeTransactionsBinding;
import app.databinding.DebitProgressBindingImpl;
import app.databinding.DebitRegistrationCompletedBinding2;
import app.databinding.DebitRewardsPillBindingImpl;
import app.databinding.DebitTermsBindingImpl;
import app.databinding.EmailSentBinding;
import app.databinding.ErrorViewBinding;
import app.databinding.FragmentCreateZenriRexBinding;
import app.databinding.FragmentDebitTransactionsBindingImpl;
import app.databinding.FragmentLoyaltyRewardsBindingImpl;
import app.databinding.FragmentProfileSettingsBindingImpl;
import app.databinding.FragmentRegistrationAddressBindingImpl;
import app.databinding.FragmentSelectCurrencyBinding;
import app.databinding.FragmentSetUpAuthenticatorBindingImpl;
import app.databinding.FundsTransferBinding;
import app.databinding.HelpBinding;
import app.databinding.HistoryBindingImpl;
import app.databinding.IconLabelBindingImpl;
import app.databinding.IncludedViewBindingImpl;
import app.databinding.InfoDialogBindingImpl;
import app.databinding.ItemTransactionBinding;
import app.databinding.KeyValueRowBinding;
import app.databinding.LevelUpCongratsBindingImpl;
import app.databinding.LockScreenBinding;
import app.databinding.LoginFormBinding;
import app.databinding.LottieHeaderBindingImpl;
import app.databinding.LottieInfoBinding;
import app.databinding.LoyaltyBinding;
import bindings.LoyaltyProgramGridHeaderTileBinding;
import app.databinding.MaintenanceModeBinding;
import app.databinding.MaintenanceModeBindingImpl;
import app.databinding.ManageCardBindingImpl;
import app.databinding.MergedTwoViewBinding;
import app.databinding.OrderDetailsBinding;
import app.databinding.OrdersBinding;
import app.databinding.VoyagerBadgeBindingImpl;
import app.databinding.PhoneRegistrationBinding;
import app.databinding.PinCodeBinding;
import app.databinding.PortfolioBinding;
import app.databinding.PreviewToolbarBinding;
import app.databinding.ProfileBinding;
import app.databinding.RadioItemBindingImpl;
import app.databinding.ReceiveCryptoBinding;
import app.databinding.ZenriRexDetailsBindingImpl;
import app.databinding.LorlaTiaBinding;
import app.databinding.RegistrationBinding;
import app.databinding.RegistrationNameBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ResetPasswordBinding2;
import app.databinding.ReviewingApplicationBinding;
import app.databinding.RewardExplainedBinding;
import app.databinding.RewardsBinding;
import app.databinding.SingleRootBinding;
import app.databinding.SsnRegistrationBinding;
import app.databinding.TabbedNewsBinding;
import app.databinding.TouchFaceIdBinding;
import app.databinding.TransactionDetailsBinding;
import app.databinding.TransactionHistoryBinding;
import app.databinding.TransferDetailsBinding;
import app.databinding.TransferFundsBinding;
import app.databinding.TransfersBinding;
import app.databinding.TwoStepVerificationPromptBinding;
import app.databinding.ValueDescriptionBinding;
import app.databinding.VerificationCodeBinding;
import app.databinding.ViewCardStatusBindingImpl;
import app.databinding.ViewNoHistoryBindingImpl;
import app.databinding.WarningDialogBinding;
import app.databinding.WelcomeBindingImpl;
import support.LayoutMapFiller;

/**
 * Holds no instance state. Every override reads the static tables, so separate instances of this
 * mapper always give identical results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each R.layout value this mapper handles to an internal id from 1 to 93, the numbers
     * used as case labels in both getDataBinder overloads. SparseIntArray.get yields 0 for a key
     * that was never put, and no layout is given 0, so a 0 result means the layout has no case
     * here.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 93 equals the number of put calls in this block, so every entry fits
        // without the array growing. The field is assigned before the first put, and that put goes
        // through the local name; both names refer to the same array, so all 93 entries land in
        // layoutIds.
        SparseIntArray sparseIntArray = new SparseIntArray(93);
        layoutIds = sparseIntArray;
        // Ids are handed out in the order the layouts appear here, starting at 1. Each number must
        // have a case with the same label in getDataBinder, and that case's tag string is built
        // from this layout's name plus the _0 suffix. A put without a matching case gives the
        // layout an id that the switch never turns into a binding.
        sparseIntArray.put(R.layout.activity_lock, 1);
        layoutIds.put(R.layout.activity_qr_code_scan, 2);
        layoutIds.put(R.layout.close_account_checklist_list_item, 3);
        layoutIds.put(R.layout.debit_card_home_transactions, 4);
        layoutIds.put(R.layout.debit_card_status_view, 5);
        layoutIds.put(R.layout.debit_carousel_item, 6);
        layoutIds.put(R.layout.debit_rewards_pill, 7);
        layoutIds.put(R.layout.debit_where_is_my_card, 8);
        layoutIds.put(R.layout.error_view_overlay, 9);
        layoutIds.put(R.layout.fragment_appearance, 10);
        layoutIds.put(R.layout.fragment_authenticator_set_up_success, 11);
        layoutIds.put(R.layout.fragment_close_account_checklist, 12);
        layoutIds.put(R.layout.fragment_confirm_create_recurring_buy, 13);
        layoutIds.put(R.layout.fragment_create_recurring_buy, 14);
        layoutIds.put(R.layout.fragment_crypto_interest, 15);
        layoutIds.put(R.layout.fragment_crypto_transfer_deposit, 16);
        layoutIds.put(R.layout.fragment_crypto_transfer_withdraw, 17);
        layoutIds.put(R.layout.fragment_currency, 18);
        layoutIds.put(R.layout.fragment_currency_details, 19);
        layoutIds.put(R.layout.fragment_dashboard, 20);
        layoutIds.put(R.layout.fragment_debit_card_funding_info, 21);
        layoutIds.put(R.layout.fragment_debit_card_home, 22);
        layoutIds.put(R.layout.fragment_debit_card_transaction_details, 23);
        layoutIds.put(R.layout.fragment_debit_card_transactions, 24);
        layoutIds.put(R.layout.fragment_debit_launcher, 25);
        layoutIds.put(R.layout.fragment_debit_preregistered_for_card, 26);
        layoutIds.put(R.layout.fragment_debit_register_for_card, 27);
        layoutIds.put(R.layout.fragment_debit_registration_add_mailing_address, 28);
        layoutIds.put(R.layout.fragment_debit_registration_completed, 29);
        layoutIds.put(R.layout.fragment_debit_registration_confirm_address, 30);
        layoutIds.put(R.layout.fragment_debit_registration_reviewing_application, 31);
        layoutIds.put(R.layout.fragment_funds, 32);
        layoutIds.put(R.layout.fragment_help, 33);
        layoutIds.put(R.layout.fragment_help_chat, 34);
        layoutIds.put(R.layout.fragment_history, 35);
        // fragment_login takes id 36, which falls in block 0 because (36 - 1) / 50 is 0.
        layoutIds.put(R.layout.fragment_login, 36);
        layoutIds.put(R.layout.fragment_loyalty_program_details, 37);
        layoutIds.put(R.layout.fragment_maintenance_mode, 38);
        layoutIds.put(R.layout.fragment_manage_debit_card, 39);
        layoutIds.put(R.layout.fragment_new_password, 40);
        layoutIds.put(R.layout.fragment_news, 41);
        layoutIds.put(R.layout.fragment_order_details, 42);
        layoutIds.put(R.layout.fragment_orders, 43);
        layoutIds.put(R.layout.fragment_password_sent, 44);
        layoutIds.put(R.layout.fragment_portfolio, 45);
        layoutIds.put(R.layout.fragment_profile, 46);
        layoutIds.put(R.layout.fragment_profile_security, 47);
        layoutIds.put(R.layout.fragment_recurring_buy_details, 48);
        layoutIds.put(R.layout.fragment_recurring_buys, 49);
        // Id 50 is the last one in the first dispatch block, since (50 - 1) / 50 is 0, so
        // fragment_registration_address is matched in the first inner switch.
        layoutIds.put(R.layout.fragment_registration_address, 50);
        // Id 51 is the first one in the second block, since (51 - 1) / 50 is 1. This id and every
        // following id through 93 are matched in the second inner switch.
        layoutIds.put(R.layout.fragment_registration_birthday, 51);
        layoutIds.put(R.layout.fragment_registration_change_email, 52);
        layoutIds.put(R.layout.fragment_registration_email, 53);
        layoutIds.put(R.layout.fragment_registration_finish, 54);
        layoutIds.put(R.layout.fragment_registration_name, 55);
        layoutIds.put(R.layout.fragment_registration_phone, 56);
        layoutIds.put(R.layout.fragment_registration_phone_verify, 57);
        layoutIds.put(R.layout.fragment_registration_ssn, 58);
        layoutIds.put(R.layout.fragment_reset_password, 59);
        layoutIds.put(R.layout.fragment_security_verification_code, 60);
        layoutIds.put(R.layout.fragment_select_currency, 61);
        layoutIds.put(R.layout.fragment_set_up_authenticator, 62);
        layoutIds.put(R.layout.fragment_splash, 63);
        layoutIds.put(R.layout.fragment_terms_and_condition, 64);
        layoutIds.put(R.layout.fragment_terms_document_agreement, 65);
        layoutIds.put(R.layout.fragment_transfer_assets, 66);
        layoutIds.put(R.layout.fragment_transfer_details, 67);
        layoutIds.put(R.layout.fragment_transfers, 68);
        layoutIds.put(R.layout.fragment_two_step_verification_prompt, 69);
        layoutIds.put(R.layout.fragment_update_available, 70);
        layoutIds.put(R.layout.fragment_usd_account, 71);
        layoutIds.put(R.layout.fragment_warning, 72);
        // item_terms_and_condition takes id 73 and, like every id from 51 upward, is matched in
        // block 1.
        layoutIds.put(R.layout.item_terms_and_condition, 73);
        layoutIds.put(R.layout.item_transaction, 74);
        layoutIds.put(R.layout.layout_action_sheet, 75);
        layoutIds.put(R.layout.layout_title_body_popout, 76);
        layoutIds.put(R.layout.level_up_congrats, 77);
        layoutIds.put(R.layout.loyalty_level_badge, 78);
        layoutIds.put(R.layout.loyalty_program_grid_header_tile, 79);
        layoutIds.put(R.layout.loyalty_program_grid_tile, 80);
        layoutIds.put(R.layout.loyalty_reward_explained_list_item, 81);
        layoutIds.put(R.layout.loyalty_reward_list_item, 82);
        layoutIds.put(R.layout.marketing_carousel_banner_view, 83);
        layoutIds.put(R.layout.my_loyalty_level_fragment, 84);
        // Ids 85, 86, 87, 89 and 90 go to binding classes constructed from a View array. The
        // view-array getDataBinder overload has cases for exactly these five ids and no others.
        layoutIds.put(R.layout.top_image_bottom_content_layout, 85);
        layoutIds.put(R.layout.transfer_assets_header_view, 86);
        layoutIds.put(R.layout.transfer_assets_item_view, 87);
        layoutIds.put(R.layout.view_badge_text_view, 88);
        layoutIds.put(R.layout.view_no_history, 89);
        layoutIds.put(R.layout.view_orders_item, 90);
        layoutIds.put(R.layout.view_radio_button_item, 91);
        layoutIds.put(R.layout.voyager_bottom_navigation_item_view, 92);
        // Id 93 is the highest in the table. An id from 94 to 100 would still compute block 1 but
        // would need its own case there. An id of 101 gives (101 - 1) / 50 = 2, a block the outer
        // switch has no case for, so it would fall through to the final return of null.
        layoutIds.put(R.layout.voyager_bottom_navigation_view, 93);
    }

    /**
     * Returns a new ArrayList on every call, holding three newly built mappers from other packages
     * that the data binding runtime consults alongside this one. Nothing is cached, so a caller
     * that keeps the list owns it and can change it without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // An initial capacity of 3 matches the three add calls, so the list does not resize while
        // it is filled.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.dalratix.idplus.sdk.release.DataBinderMapperImpl());
        arrayList.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Looks the id up in InternalBrIdName.brNames and returns the stored name. SparseArray.get
     * returns null for a key that was never put, so ids 0, 1 and 2 give names and any other id,
     * including a negative one, gives null rather than throwing. The first call also triggers
     * initialization of the nested class.
     */
    @Override
    public String convertBrIdToString(int id) {
        return InternalBrIdName.brNames.get(id);
    }

    /**
     * Builds the binding for a layout whose root is a single view. The R.layout value becomes an
     * internal id, the id picks a block and then a case, and the case checks the view's tag before
     * constructing its binding class from the component and the view. For example, the value for
     * fragment_login maps to 36, and (36 - 1) / 50 is 0. Case 36 then finds the tag
     * layout/fragment_login_0 and returns a LoginFormBinding; with any other tag it throws
     * IllegalArgumentException instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Any layout value missing from layoutIds gives 0 here, because SparseIntArray.get
        // defaults to 0.
        int tag = layoutIds.get(layoutId);
        // Never assigned after this line; it serves as the null result for an id that this mapper
        // does not handle.
        ViewDataBinding dataBinder = null;
        // The id is checked before the tag is read. A layout this mapper does not own therefore
        // returns null even for an untagged view, and no exception is raised for it. The table
        // never holds negative values, but the <= comparison covers them as well.
        if (tag <= 0) {
            return dataBinder;
        }
        // View.getTag returns an Object, and the cases compare it with String.equals. A tag that
        // is not an equal string fails the match and reaches the IllegalArgumentException of its
        // case.
        Object obj = view.getTag();
        // An untagged view fails before any case runs. It raises a RuntimeException, not the
        // IllegalArgumentException used for a tag that names the wrong layout, so the two
        // conditions are reported differently.
        if (obj == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layouts are dispatched in blocks of 50 internal ids.
        switch ((tag - 1) / 50) {
            // Block 0 holds ids 1 to 50. Every case in its inner switch either returns or throws,
            // and only ids 1 to 50 reach this block. Control therefore never leaves the inner
            // switch into the case 1 label that follows without a break.
            case 0:
                switch (tag) {
                    // Each case has the same shape. It compares the tag with layout/<name>_0 for
                    // the layout registered under this id, constructs that layout's binding class
                    // on a match, and otherwise throws an IllegalArgumentException naming the
                    // layout. Changing a layout's id in layoutIds means moving its case to the new
                    // label.
                    case 1:
                        if ("layout/activity_lock_0".equals(obj)) {
                            // A new binding is created on each call; nothing here caches or reuses
                            // an earlier binding for the same view.
                            return new LockScreenBinding(dataBindingComponent, view);
                        }
                        // The message quotes the received tag. When a view inflated from one
                        // layout is bound as another, both layout names appear in the exception.
                        throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + obj);
                    case 2:
                        if ("layout/activity_qr_code_scan_0".equals(obj)) {
                            return new PreviewToolbarBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_qr_code_scan is invalid. Received: " + obj);
                    case 3:
                        if ("layout/close_account_checklist_list_item_0".equals(obj)) {
                            return new CloseAccountChecklistItemBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for close_account_checklist_list_item is invalid. Received: " + obj);
                    case 4:
                        if ("layout/debit_card_home_transactions_0".equals(obj)) {
                            return new DebitCardHomeTransactionsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for debit_card_home_transactions is invalid. Received: " + obj);
                    case 5:
                        if ("layout/debit_card_status_view_0".equals(obj)) {
                            return new CardStatusBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for debit_card_status_view is invalid. Received: " + obj);
                    case 6:
                        if ("layout/debit_carousel_item_0".equals(obj)) {
                            return new CarouselBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for debit_carousel_item is invalid. Received: " + obj);
                    case 7:
                        if ("layout/debit_rewards_pill_0".equals(obj)) {
                            return new RewardsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for debit_rewards_pill is invalid. Received: " + obj);
                    case 8:
                        if ("layout/debit_where_is_my_card_0".equals(obj)) {
                            return new InfoDialogBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for debit_where_is_my_card is invalid. Received: " + obj);
                    case 9:
                        if ("layout/error_view_overlay_0".equals(obj)) {
                            return new ErrorViewBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for error_view_overlay is invalid. Received: " + obj);
                    // The binding class is chosen per id and is not derived from the layout name.
                    // Here fragment_appearance is bound to FragmentProfileSettingsBindingImpl, so
                    // the pairing can only be read from the case itself.
                    case 10:
                        if ("layout/fragment_appearance_0".equals(obj)) {
                            return new FragmentProfileSettingsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_appearance is invalid. Received: " + obj);
                    case 11:
                        if ("layout/fragment_authenticator_set_up_success_0".equals(obj)) {
                            return new AuthenticatorSetUpBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_authenticator_set_up_success is invalid. Received: " + obj);
                    case 12:
                        if ("layout/fragment_close_account_checklist_0".equals(obj)) {
                            return new CloseAccountBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_close_account_checklist is invalid. Received: " + obj);
                    case 13:
                        if ("layout/fragment_confirm_create_recurring_buy_0".equals(obj)) {
                            return new ConfirmZenriRexBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_confirm_create_recurring_buy is invalid. Received: " + obj);
                    case 14:
                        if ("layout/fragment_create_recurring_buy_0".equals(obj)) {
                            return new FragmentCreateZenriRexBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_create_recurring_buy is invalid. Received: " + obj);
                    case 15:
                        if ("layout/fragment_crypto_interest_0".equals(obj)) {
                            return new WelneVexBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_crypto_interest is invalid. Received: " + obj);
                    case 16:
                        if ("layout/fragment_crypto_transfer_deposit_0".equals(obj)) {
                            return new ReceiveCryptoBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_crypto_transfer_deposit is invalid. Received: " + obj);
                    case 17:
                        if ("layout/fragment_crypto_transfer_withdraw_0".equals(obj)) {
                            return new ZalneLorWithdrawBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_crypto_transfer_withdraw is invalid. Received: " + obj);
                    case 18:
                        if ("layout/fragment_currency_0".equals(obj)) {
                            return new CurrencyTransferBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_currency is invalid. Received: " + obj);
                    case 19:
                        if ("layout/fragment_currency_details_0".equals(obj)) {
                            return new CoinDetailsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_currency_details is invalid. Received: " + obj);
                    case 20:
                        if ("layout/fragment_dashboard_0".equals(obj)) {
                            return new DashboardBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + obj);
                    case 21:
                        if ("layout/fragment_debit_card_funding_info_0".equals(obj)) {
                            return new DebitCardFundingBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_card_funding_info is invalid. Received: " + obj);
                    case 22:
                        if ("layout/fragment_debit_card_home_0".equals(obj)) {
                            return new DebitCardHomeBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_card_home is invalid. Received: " + obj);
                    case 23:
                        if ("layout/fragment_debit_card_transaction_details_0".equals(obj)) {
                            return new TransactionDetailsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_card_transaction_details is invalid. Received: " + obj);
                    case 24:
                        if ("layout/fragment_debit_card_transactions_0".equals(obj)) {
                            return new FragmentDebitTransactionsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_card_transactions is invalid. Received: " + obj);
                    case 25:
                        if ("layout/fragment_debit_launcher_0".equals(obj)) {
                            return new DebitProgressBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_launcher is invalid. Received: " + obj);
                    case 26:
                        if ("layout/fragment_debit_preregistered_for_card_0".equals(obj)) {
                            return new LottieHeaderBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_preregistered_for_card is invalid. Received: " + obj);
                    case 27:
                        if ("layout/fragment_debit_register_for_card_0".equals(obj)) {
                            return new CarouselFragmentBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_register_for_card is invalid. Received: " + obj);
                    case 28:
                        if ("layout/fragment_debit_registration_add_mailing_address_0".equals(obj)) {
                            return new SingleRootBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_registration_add_mailing_address is invalid. Received: " + obj);
                    case 29:
                        if ("layout/fragment_debit_registration_completed_0".equals(obj)) {
                            return new DebitRegistrationCompletedBinding2(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_registration_completed is invalid. Received: " + obj);
                    case 30:
                        if ("layout/fragment_debit_registration_confirm_address_0".equals(obj)) {
                            return new ConfirmAddressBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_registration_confirm_address is invalid. Received: " + obj);
                    case 31:
                        if ("layout/fragment_debit_registration_reviewing_application_0".equals(obj)) {
                            return new ReviewingApplicationBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_debit_registration_reviewing_application is invalid. Received: " + obj);
                    case 32:
                        if ("layout/fragment_funds_0".equals(obj)) {
                            return new FundsTransferBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_funds is invalid. Received: " + obj);
                    case 33:
                        if ("layout/fragment_help_0".equals(obj)) {
                            return new HelpBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + obj);
                    case 34:
                        if ("layout/fragment_help_chat_0".equals(obj)) {
                            return new AdaChatBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_help_chat is invalid. Received: " + obj);
                    case 35:
                        if ("layout/fragment_history_0".equals(obj)) {
                            return new HistoryBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + obj);
                    case 36:
                        if ("layout/fragment_login_0".equals(obj)) {
                            return new LoginFormBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + obj);
                    case 37:
                        if ("layout/fragment_loyalty_program_details_0".equals(obj)) {
                            return new FragmentLoyaltyRewardsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_loyalty_program_details is invalid. Received: " + obj);
                    case 38:
                        if ("layout/fragment_maintenance_mode_0".equals(obj)) {
                            return new MaintenanceModeBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_maintenance_mode is invalid. Received: " + obj);
                    case 39:
                        if ("layout/fragment_manage_debit_card_0".equals(obj)) {
                            return new ManageCardBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_manage_debit_card is invalid. Received: " + obj);
                    case 40:
                        if ("layout/fragment_new_password_0".equals(obj)) {
                            return new ResetPasswordBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + obj);
                    case 41:
                        if ("layout/fragment_news_0".equals(obj)) {
                            return new TabbedNewsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + obj);
                    case 42:
                        if ("layout/fragment_order_details_0".equals(obj)) {
                            return new OrderDetailsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + obj);
                    case 43:
                        if ("layout/fragment_orders_0".equals(obj)) {
                            return new OrdersBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + obj);
                    case 44:
                        if ("layout/fragment_password_sent_0".equals(obj)) {
                            return new EmailSentBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_password_sent is invalid. Received: " + obj);
                    case 45:
                        if ("layout/fragment_portfolio_0".equals(obj)) {
                            return new PortfolioBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_portfolio is invalid. Received: " + obj);
                    case 46:
                        if ("layout/fragment_profile_0".equals(obj)) {
                            return new ProfileBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + obj);
                    case 47:
                        if ("layout/fragment_profile_security_0".equals(obj)) {
                            return new TouchFaceIdBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_profile_security is invalid. Received: " + obj);
                    case 48:
                        if ("layout/fragment_recurring_buy_details_0".equals(obj)) {
                            return new ZenriRexDetailsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_recurring_buy_details is invalid. Received: " + obj);
                    case 49:
                        if ("layout/fragment_recurring_buys_0".equals(obj)) {
                            return new LorlaTiaBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_recurring_buys is invalid. Received: " + obj);
                    // This is the last case of block 0. Id 51 never reaches this switch, because
                    // (51 - 1) / 50 routes it to case 1 of the outer switch.
                    case 50:
                        if ("layout/fragment_registration_address_0".equals(obj)) {
                            return new FragmentRegistrationAddressBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_address is invalid. Received: " + obj);
                }
            // Block 1 holds ids 51 to 93. An id from 94 to 100 would also compute block 1, but
            // with no inner case it would pass out of both switches to the final return of null.
            case 1:
                switch (tag) {
                    // First case of block 1. Its label is the internal id itself, not an offset
                    // within the block, so the labels here continue from 51 rather than restarting
                    // at 1.
                    case 51:
                        if ("layout/fragment_registration_birthday_0".equals(obj)) {
                            return new BirthdayBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_birthday is invalid. Received: " + obj);
                    case 52:
                        if ("layout/fragment_registration_change_email_0".equals(obj)) {
                            return new ChangeEmailBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_change_email is invalid. Received: " + obj);
                    case 53:
                        if ("layout/fragment_registration_email_0".equals(obj)) {
                            return new RegistrationBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_email is invalid. Received: " + obj);
                    case 54:
                        if ("layout/fragment_registration_finish_0".equals(obj)) {
                            return new ActionDialogBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_finish is invalid. Received: " + obj);
                    case 55:
                        if ("layout/fragment_registration_name_0".equals(obj)) {
                            return new RegistrationNameBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_name is invalid. Received: " + obj);
                    case 56:
                        if ("layout/fragment_registration_phone_0".equals(obj)) {
                            return new PhoneRegistrationBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_phone is invalid. Received: " + obj);
                    case 57:
                        if ("layout/fragment_registration_phone_verify_0".equals(obj)) {
                            return new PinCodeBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_phone_verify is invalid. Received: " + obj);
                    case 58:
                        if ("layout/fragment_registration_ssn_0".equals(obj)) {
                            return new SsnRegistrationBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_registration_ssn is invalid. Received: " + obj);
                    case 59:
                        if ("layout/fragment_reset_password_0".equals(obj)) {
                            return new ResetPasswordBinding2(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + obj);
                    case 60:
                        if ("layout/fragment_security_verification_code_0".equals(obj)) {
                            return new VerificationCodeBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_security_verification_code is invalid. Received: " + obj);
                    case 61:
                        if ("layout/fragment_select_currency_0".equals(obj)) {
                            return new FragmentSelectCurrencyBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_select_currency is invalid. Received: " + obj);
                    case 62:
                        if ("layout/fragment_set_up_authenticator_0".equals(obj)) {
                            return new FragmentSetUpAuthenticatorBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_set_up_authenticator is invalid. Received: " + obj);
                    case 63:
                        if ("layout/fragment_splash_0".equals(obj)) {
                            return new WelcomeBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + obj);
                    case 64:
                        if ("layout/fragment_terms_and_condition_0".equals(obj)) {
                            return new ConsentSheetBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_terms_and_condition is invalid. Received: " + obj);
                    case 65:
                        if ("layout/fragment_terms_document_agreement_0".equals(obj)) {
                            return new DebitTermsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_terms_document_agreement is invalid. Received: " + obj);
                    case 66:
                        if ("layout/fragment_transfer_assets_0".equals(obj)) {
                            return new TransferFundsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_transfer_assets is invalid. Received: " + obj);
                    case 67:
                        if ("layout/fragment_transfer_details_0".equals(obj)) {
                            return new TransferDetailsBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_transfer_details is invalid. Received: " + obj);
                    case 68:
                        if ("layout/fragment_transfers_0".equals(obj)) {
                            return new TransfersBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_transfers is invalid. Received: " + obj);
                    case 69:
                        if ("layout/fragment_two_step_verification_prompt_0".equals(obj)) {
                            return new TwoStepVerificationPromptBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_two_step_verification_prompt is invalid. Received: " + obj);
                    case 70:
                        if ("layout/fragment_update_available_0".equals(obj)) {
                            return new MaintenanceModeBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_update_available is invalid. Received: " + obj);
                    case 71:
                        if ("layout/fragment_usd_account_0".equals(obj)) {
                            return new TransactionHistoryBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_usd_account is invalid. Received: " + obj);
                    case 72:
                        if ("layout/fragment_warning_0".equals(obj)) {
                            return new WarningDialogBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_warning is invalid. Received: " + obj);
                    case 73:
                        if ("layout/item_terms_and_condition_0".equals(obj)) {
                            return new DebitRewardsPillBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_terms_and_condition is invalid. Received: " + obj);
                    case 74:
                        if ("layout/item_transaction_0".equals(obj)) {
                            return new ItemTransactionBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_transaction is invalid. Received: " + obj);
                    case 75:
                        if ("layout/layout_action_sheet_0".equals(obj)) {
                            return new ActionSheetBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_action_sheet is invalid. Received: " + obj);
                    case 76:
                        if ("layout/layout_title_body_popout_0".equals(obj)) {
                            return new ViewCardStatusBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_title_body_popout is invalid. Received: " + obj);
                    case 77:
                        if ("layout/level_up_congrats_0".equals(obj)) {
                            return new LevelUpCongratsBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for level_up_congrats is invalid. Received: " + obj);
                    case 78:
                        if ("layout/loyalty_level_badge_0".equals(obj)) {
                            return new IconLabelBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for loyalty_level_badge is invalid. Received: " + obj);
                    case 79:
                        if ("layout/loyalty_program_grid_header_tile_0".equals(obj)) {
                            return new LoyaltyProgramGridHeaderTileBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for loyalty_program_grid_header_tile is invalid. Received: " + obj);
                    case 80:
                        if ("layout/loyalty_program_grid_tile_0".equals(obj)) {
                            return new ValueDescriptionBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for loyalty_program_grid_tile is invalid. Received: " + obj);
                    case 81:
                        if ("layout/loyalty_reward_explained_list_item_0".equals(obj)) {
                            return new RewardExplainedBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for loyalty_reward_explained_list_item is invalid. Received: " + obj);
                    case 82:
                        if ("layout/loyalty_reward_list_item_0".equals(obj)) {
                            return new KeyValueRowBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for loyalty_reward_list_item is invalid. Received: " + obj);
                    case 83:
                        if ("layout/marketing_carousel_banner_view_0".equals(obj)) {
                            return new CarouselBannerBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for marketing_carousel_banner_view is invalid. Received: " + obj);
                    case 84:
                        if ("layout/my_loyalty_level_fragment_0".equals(obj)) {
                            return new LoyaltyBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for my_loyalty_level_fragment is invalid. Received: " + obj);
                    // Cases 85, 86, 87, 89 and 90 wrap the single view in a one-element array,
                    // because their binding classes are constructed from a View array. The
                    // view-array overload builds the same five classes from the caller's own
                    // array.
                    case 85:
                        if ("layout/top_image_bottom_content_layout_0".equals(obj)) {
                            return new LottieInfoBinding(dataBindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for top_image_bottom_content_layout is invalid. Received: " + obj);
                    case 86:
                        if ("layout/transfer_assets_header_view_0".equals(obj)) {
                            return new MergedTwoViewBinding(dataBindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for transfer_assets_header_view is invalid. Received: " + obj);
                    case 87:
                        if ("layout/transfer_assets_item_view_0".equals(obj)) {
                            return new IncludedViewBindingImpl(dataBindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for transfer_assets_item_view is invalid. Received: " + obj);
                    // Id 88 sits among the array-built layouts, but like ids 91 to 93 it is
                    // constructed from a single view, so it has no case in the view-array
                    // overload.
                    case 88:
                        if ("layout/view_badge_text_view_0".equals(obj)) {
                            return new BadgeBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for view_badge_text_view is invalid. Received: " + obj);
                    case 89:
                        if ("layout/view_no_history_0".equals(obj)) {
                            return new ViewNoHistoryBindingImpl(dataBindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for view_no_history is invalid. Received: " + obj);
                    case 90:
                        if ("layout/view_orders_item_0".equals(obj)) {
                            return new VoyagerBadgeBindingImpl(dataBindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for view_orders_item is invalid. Received: " + obj);
                    case 91:
                        if ("layout/view_radio_button_item_0".equals(obj)) {
                            return new RadioItemBindingImpl(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for view_radio_button_item is invalid. Received: " + obj);
                    case 92:
                        if ("layout/voyager_bottom_navigation_item_view_0".equals(obj)) {
                            return new BottomNavigationItemBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for voyager_bottom_navigation_item_view is invalid. Received: " + obj);
                    // This is the highest id. With this case, every value from 1 to 93 in
                    // layoutIds has exactly one case across the two blocks.
                    case 93:
                        if ("layout/voyager_bottom_navigation_view_0".equals(obj)) {
                            return new ContainerOnlyBinding(dataBindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for voyager_bottom_navigation_view is invalid. Received: " + obj);
                }
        }
        // Reached only for an internal id that has no case. Ids come only from layoutIds, and all
        // of its values from 1 to 93 have cases, so with the current table every path ends in an
        // earlier return or throw.
        return dataBinder;
    }

    /**
     * Reverse lookup from a view tag string, such as layout/fragment_login_0, to its R.layout
     * value, read from LayoutTagLookup.layoutIdsByTag. A null string or a tag without an entry
     * gives 0, the same value layoutIds gives for an unknown layout. The first call also triggers
     * building the lookup map.
     */
    @Override
    public int getLayoutId(String str) {
        // Declared as a boxed Integer, so that an absent entry, which HashMap.get returns as null,
        // can be detected before unboxing.
        Integer num;
        // A null string returns 0 without touching the map. Otherwise the lookup runs inside the
        // condition and its result is kept in num, so the map is read once per call.
        if (str == null || (num = LayoutTagLookup.layoutIdsByTag.get(str)) == null) {
            return 0;
        }
        // Reached only when num is non-null, so unboxing here cannot throw a NullPointerException.
        return num.intValue();
    }

    /**
     * Builds the binding for a layout whose root is several views, passed as an array. The first
     * view's tag decides whether the layout matches, and only ids 85, 86, 87, 89 and 90 produce a
     * binding. Any other id this mapper owns reaches the default case and returns null, even
     * though the single-view method would bind it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        // A null array returns null before the table is read.
        if (viewArr == null) {
            return null;
        }
        // An empty array also returns null. Together with the check above, this keeps viewArr[0]
        // below in range.
        if (viewArr.length == 0) {
            return null;
        }
        // Same translation as in the single-view method, giving 0 for a layout not in layoutIds.
        int tag = layoutIds.get(layoutId);
        ViewDataBinding binding = null;
        // As in the single-view method, an unknown layout returns null before any view is touched,
        // so an array of untagged views raises nothing for such a layout.
        if (tag <= 0) {
            return binding;
        }
        // Only the first view's tag is read; the remaining views go to the binding constructor
        // without being checked.
        Object obj = viewArr[0].getTag();
        // This check runs for every id found in layoutIds. An untagged first view therefore throws
        // RuntimeException even for an id such as 1, which the default case below would otherwise
        // turn into null.
        if (obj == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A flat switch with no block split, since only five labels exist here.
        switch (tag) {
            // Each tag string matches the one the single-view method checks for the same id, so a
            // given root view is accepted or rejected the same way by both overloads.
            case 85:
                if ("layout/top_image_bottom_content_layout_0".equals(obj)) {
                    // The caller's whole array is passed through, with all its views, not just the
                    // first.
                    return new LottieInfoBinding(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException("The tag for top_image_bottom_content_layout is invalid. Received: " + obj);
            case 86:
                if ("layout/transfer_assets_header_view_0".equals(obj)) {
                    return new MergedTwoViewBinding(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException("The tag for transfer_assets_header_view is invalid. Received: " + obj);
            case 87:
                if ("layout/transfer_assets_item_view_0".equals(obj)) {
                    return new IncludedViewBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException("The tag for transfer_assets_item_view is invalid. Received: " + obj);
            case 89:
                if ("layout/view_no_history_0".equals(obj)) {
                    return new ViewNoHistoryBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException("The tag for view_no_history is invalid. Received: " + obj);
            case 90:
                if ("layout/view_orders_item_0".equals(obj)) {
                    return new VoyagerBadgeBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException("The tag for view_orders_item is invalid. Received: " + obj);
            // Ids 1 to 84, 88 and 91 to 93 end here after the tag has been read, and they return
            // null without checking that tag.
            default:
                return binding;
        }
    }

    /**
     * Table that names binding-variable ids for convertBrIdToString. As a nested class, its static
     * initializer runs on first use, so the table is built only when a name is first requested.
     */
    public static class InternalBrIdName {
        /**
         * Keys 0, 1 and 2 hold names; every other key reads back as null.
         */
        public static final SparseArray<String> brNames;

        static {
            // A capacity of 3 matches the three puts.
            SparseArray<String> sparseArray = new SparseArray<String>(3);
            brNames = sparseArray;
            // Id 0 is paired with _all, and ids 1 and 2 follow with their names in alphabetical
            // order. convertBrIdToString returns these strings exactly as written here.
            sparseArray.put(0, "_all");
            brNames.put(1, "carouselData");
            brNames.put(2, "viewModel");
        }
    }

    /**
     * Reverse table from tag string to R.layout value, read only by getLayoutId. Because it is
     * nested, it is built on the first getLayoutId call rather than when the outer class loads.
     */
    public static class LayoutTagLookup {
        /**
         * The calls in the initializer pass the same tag strings that getDataBinder compares view
         * tags against, each paired with the R.layout value used as a key in layoutIds.
         */
        public static final HashMap<String, Integer> layoutIdsByTag;

        static {
            // A capacity of 93 matches the number of layouts in layoutIds.
            HashMap<String, Integer> hashMap = new HashMap<String, Integer>(93);
            layoutIdsByTag = hashMap;
            // Each putLayoutTags call receives the map and four layout-and-tag pairs. The first
            // layout value comes before the map argument and its tag right after it, then three
            // more value-and-tag pairs follow in order. This call covers ids 1 to 4.
            LayoutMapFiller.putLayoutTags(R.layout.activity_lock, hashMap, "layout/activity_lock_0",
                    R.layout.activity_qr_code_scan, "layout/activity_qr_code_scan_0",
                    R.layout.close_account_checklist_list_item, "layout/close_account_checklist_list_item_0",
                    R.layout.debit_card_home_transactions, "layout/debit_card_home_transactions_0");
            // Groups follow the order of ids in layoutIds, four per call; this one covers ids 5 to
            // 8.
            LayoutMapFiller.putLayoutTags(R.layout.debit_card_status_view, hashMap, "layout/debit_card_status_view_0",
                    R.layout.debit_carousel_item, "layout/debit_carousel_item_0",
                    R.layout.debit_rewards_pill, "layout/debit_rewards_pill_0",
                    R.layout.debit_where_is_my_card, "layout/debit_where_is_my_card_0");
            // Ids 9 to 12, from error_view_overlay through fragment_close_account_checklist.
            LayoutMapFiller.putLayoutTags(R.layout.error_view_overlay, hashMap, "layout/error_view_overlay_0",
                    R.layout.fragment_appearance, "layout/fragment_appearance_0",
                    R.layout.fragment_authenticator_set_up_success, "layout/fragment_authenticator_set_up_success_0",
                    R.layout.fragment_close_account_checklist, "layout/fragment_close_account_checklist_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_confirm_create_recurring_buy, hashMap,
                    "layout/fragment_confirm_create_recurring_buy_0",
                    R.layout.fragment_create_recurring_buy, "layout/fragment_create_recurring_buy_0",
                    R.layout.fragment_crypto_interest, "layout/fragment_crypto_interest_0",
                    R.layout.fragment_crypto_transfer_deposit, "layout/fragment_crypto_transfer_deposit_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_crypto_transfer_withdraw, hashMap,
                    "layout/fragment_crypto_transfer_withdraw_0",
                    R.layout.fragment_currency, "layout/fragment_currency_0",
                    R.layout.fragment_currency_details, "layout/fragment_currency_details_0",
                    R.layout.fragment_dashboard, "layout/fragment_dashboard_0");
            // Ids 21 to 24; the long tag for id 23 sits on its own line, but it still follows its
            // layout value.
            LayoutMapFiller.putLayoutTags(R.layout.fragment_debit_card_funding_info, hashMap,
                    "layout/fragment_debit_card_funding_info_0",
                    R.layout.fragment_debit_card_home, "layout/fragment_debit_card_home_0",
                    R.layout.fragment_debit_card_transaction_details,
                    "layout/fragment_debit_card_transaction_details_0",
                    R.layout.fragment_debit_card_transactions, "layout/fragment_debit_card_transactions_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_debit_launcher, hashMap, "layout/fragment_debit_launcher_0",
                    R.layout.fragment_debit_preregistered_for_card, "layout/fragment_debit_preregistered_for_card_0",
                    R.layout.fragment_debit_register_for_card, "layout/fragment_debit_register_for_card_0",
                    R.layout.fragment_debit_registration_add_mailing_address,
                    "layout/fragment_debit_registration_add_mailing_address_0");
            // Ids 29 to 32; fragment_funds closes this group as id 32.
            LayoutMapFiller.putLayoutTags(R.layout.fragment_debit_registration_completed, hashMap,
                    "layout/fragment_debit_registration_completed_0",
                    R.layout.fragment_debit_registration_confirm_address,
                    "layout/fragment_debit_registration_confirm_address_0",
                    R.layout.fragment_debit_registration_reviewing_application,
                    "layout/fragment_debit_registration_reviewing_application_0",
                    R.layout.fragment_funds, "layout/fragment_funds_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_help, hashMap, "layout/fragment_help_0",
                    R.layout.fragment_help_chat, "layout/fragment_help_chat_0",
                    R.layout.fragment_history, "layout/fragment_history_0",
                    R.layout.fragment_login, "layout/fragment_login_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_loyalty_program_details, hashMap,
                    "layout/fragment_loyalty_program_details_0",
                    R.layout.fragment_maintenance_mode, "layout/fragment_maintenance_mode_0",
                    R.layout.fragment_manage_debit_card, "layout/fragment_manage_debit_card_0",
                    R.layout.fragment_new_password, "layout/fragment_new_password_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_news, hashMap, "layout/fragment_news_0",
                    R.layout.fragment_order_details, "layout/fragment_order_details_0",
                    R.layout.fragment_orders, "layout/fragment_orders_0",
                    R.layout.fragment_password_sent, "layout/fragment_password_sent_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_portfolio, hashMap, "layout/fragment_portfolio_0",
                    R.layout.fragment_profile, "layout/fragment_profile_0",
                    R.layout.fragment_profile_security, "layout/fragment_profile_security_0",
                    R.layout.fragment_recurring_buy_details, "layout/fragment_recurring_buy_details_0");
            // Ids 49 to 52. This group spans the two dispatch blocks of getDataBinder, with ids 49
            // and 50 in block 0 and ids 51 and 52 in block 1. The map itself has no blocks and
            // keys only on the tag string.
            LayoutMapFiller.putLayoutTags(R.layout.fragment_recurring_buys, hashMap, "layout/fragment_recurring_buys_0",
                    R.layout.fragment_registration_address, "layout/fragment_registration_address_0",
                    R.layout.fragment_registration_birthday, "layout/fragment_registration_birthday_0",
                    R.layout.fragment_registration_change_email, "layout/fragment_registration_change_email_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_registration_email, hashMap,
                    "layout/fragment_registration_email_0",
                    R.layout.fragment_registration_finish, "layout/fragment_registration_finish_0",
                    R.layout.fragment_registration_name, "layout/fragment_registration_name_0",
                    R.layout.fragment_registration_phone, "layout/fragment_registration_phone_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_registration_phone_verify, hashMap,
                    "layout/fragment_registration_phone_verify_0",
                    R.layout.fragment_registration_ssn, "layout/fragment_registration_ssn_0",
                    R.layout.fragment_reset_password, "layout/fragment_reset_password_0",
                    R.layout.fragment_security_verification_code, "layout/fragment_security_verification_code_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_select_currency, hashMap, "layout/fragment_select_currency_0",
                    R.layout.fragment_set_up_authenticator, "layout/fragment_set_up_authenticator_0",
                    R.layout.fragment_splash, "layout/fragment_splash_0",
                    R.layout.fragment_terms_and_condition, "layout/fragment_terms_and_condition_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_terms_document_agreement, hashMap,
                    "layout/fragment_terms_document_agreement_0",
                    R.layout.fragment_transfer_assets, "layout/fragment_transfer_assets_0",
                    R.layout.fragment_transfer_details, "layout/fragment_transfer_details_0",
                    R.layout.fragment_transfers, "layout/fragment_transfers_0");
            LayoutMapFiller.putLayoutTags(R.layout.fragment_two_step_verification_prompt, hashMap,
                    "layout/fragment_two_step_verification_prompt_0",
                    R.layout.fragment_update_available, "layout/fragment_update_available_0",
                    R.layout.fragment_usd_account, "layout/fragment_usd_account_0",
                    R.layout.fragment_warning, "layout/fragment_warning_0");
            LayoutMapFiller.putLayoutTags(R.layout.item_terms_and_condition, hashMap, "layout/item_terms_and_condition_0",
                    R.layout.item_transaction, "layout/item_transaction_0",
                    R.layout.layout_action_sheet, "layout/layout_action_sheet_0",
                    R.layout.layout_title_body_popout, "layout/layout_title_body_popout_0");
            LayoutMapFiller.putLayoutTags(R.layout.level_up_congrats, hashMap, "layout/level_up_congrats_0",
                    R.layout.loyalty_level_badge, "layout/loyalty_level_badge_0",
                    R.layout.loyalty_program_grid_header_tile, "layout/loyalty_program_grid_header_tile_0",
                    R.layout.loyalty_program_grid_tile, "layout/loyalty_program_grid_tile_0");
            LayoutMapFiller.putLayoutTags(R.layout.loyalty_reward_explained_list_item, hashMap,
                    "layout/loyalty_reward_explained_list_item_0",
                    R.layout.loyalty_reward_list_item, "layout/loyalty_reward_list_item_0",
                    R.layout.marketing_carousel_banner_view, "layout/marketing_carousel_banner_view_0",
                    R.layout.my_loyalty_level_fragment, "layout/my_loyalty_level_fragment_0");
            // Ids 85 to 88. The first three are also bound by the view-array overload, while
            // view_badge_text_view at id 88 is not.
            LayoutMapFiller.putLayoutTags(R.layout.top_image_bottom_content_layout, hashMap,
                    "layout/top_image_bottom_content_layout_0",
                    R.layout.transfer_assets_header_view, "layout/transfer_assets_header_view_0",
                    R.layout.transfer_assets_item_view, "layout/transfer_assets_item_view_0",
                    R.layout.view_badge_text_view, "layout/view_badge_text_view_0");
            // Ids 89 to 92, the last full group of four.
            LayoutMapFiller.putLayoutTags(R.layout.view_no_history, hashMap, "layout/view_no_history_0",
                    R.layout.view_orders_item, "layout/view_orders_item_0",
                    R.layout.view_radio_button_item, "layout/view_radio_button_item_0",
                    R.layout.voyager_bottom_navigation_item_view, "layout/voyager_bottom_navigation_item_view_0");
            // The 23 calls above pass 92 pairs, and 93 is not a multiple of four, so the last
            // layout, id 93, is put here directly. HashMap.put takes the tag first and the
            // R.layout value second, the reverse of the filler's pair order.
            hashMap.put("layout/voyager_bottom_navigation_view_0", R.layout.voyager_bottom_navigation_view);
        }
    }
}
