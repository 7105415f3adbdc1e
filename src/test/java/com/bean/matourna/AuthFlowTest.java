/*
 * Drives the phone-and-code login and the sign-up flow of MainActivity end to end against the stub
 * server, reading each code the server "texts" from its SMS log. Most tests reach the logged-out
 * screen through the profile tab, fill the forms by view id and click, then wait on the navigation
 * destination or on a view's visibility rather than for a fixed time. A login counts as done only
 * when the tokens stored in preferences verify against the server's signer as the expected user.
 * Error cases replace a route's reply with server.override and check that each form comes back
 * afterwards.
 */
package com.bean.matourna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.Jwt;
import stub.StubServer;

public class AuthFlowTest extends AppHost {
    /**
     * Phone number of seed user 1: the tests that log in with it expect user id 1 and the username
     * "amani".
     */
    private static final String PHONE = "+254700000001";

    /** From the start, as a logged-out user: the profile tab's "log in" button. */
    private void openLoggedOutScreen() {
        // No logIn call comes first here, so the profile tab is expected to offer logging in.
        launch();
        view(R.id.navigation_profile).performClick();
        // The profile fragment's views exist only once the navigation has run on the main looper,
        // so the button may still be null right after the click.
        waitUntil("the profile", () -> view(R.id.loginLogoutButton) != null);
        view(R.id.loginLogoutButton).performClick();
        waitUntil("the logged-out screen", () -> destination() == R.id.navigation_logged_out_info);
    }

    /**
     * Returns without waiting; each caller waits on what the request should lead to: the code
     * screen, or the phone form coming back.
     */
    private void requestCode(String phone) {
        ((EditText) view(R.id.phoneNumberInput)).setText(phone);
        view(R.id.navigateToCodeButton).performClick();
    }

    /**
     * Like requestCode, this only clicks; the reply is awaited by the caller.
     */
    private void submitCode(String code) {
        ((EditText) view(R.id.security_code_text)).setText(code);
        view(R.id.submit_otp_button).performClick();
    }

    /**
     * Reaching the tournaments list is taken as the sign of a login; each stored token is then
     * checked with the type it must carry, and verify must return this user's id.
     */
    private void waitForLogin(int userId) {
        waitUntil("the tournaments list", () -> destination() == R.id.navigation_tournas);
        assertEquals(Integer.valueOf(userId), server.jwt.verify(prefs().getString("access", ""), "access"));
        assertEquals(Integer.valueOf(userId), server.jwt.verify(prefs().getString("refresh", ""), "refresh"));
        assertEquals(String.valueOf(userId), prefs().getString("userIDString", null));
    }

    @Test
    public void logInWithTheTextedCode() {
        openLoggedOutScreen();
        requestCode(PHONE);
        waitUntil("the code screen", () -> destination() == R.id.navigation_OTP);
        // Requesting a code already stores the account's username, "amani" for seed user 1.
        assertEquals("amani", prefs().getString("username", null));

        String code = server.sms.lastCodeTo(PHONE);
        // The wrong code always differs from the sent one: if the server sent 000000 the test
        // submits 111111, otherwise it submits 000000.
        submitCode(code.equals("000000") ? "111111" : "000000");
        TextView response = view(R.id.codeSubmissionResponseTextView);
        waitUntil("the refusal", () -> response.getVisibility() == View.VISIBLE);
        assertEquals("the code is wrong or has expired", response.getText().toString());

        submitCode(code);
        waitForLogin(1);
        // Going back past the code screen, the logged-out screen leaves itself for the one that sent the user there.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The login moved from the code screen to the tournaments list, so the first back returns
        // to the code screen.
        waitUntil("the code screen", () -> destination() == R.id.navigation_OTP);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitUntil("the profile", () -> destination() == R.id.navigation_profile);
    }

    @Test
    public void resentCodeLogsIn() {
        openLoggedOutScreen();
        requestCode(PHONE);
        waitUntil("the code screen", () -> destination() == R.id.navigation_OTP);

        view(R.id.resend_otp_button).performClick();
        // Two SMSes: the first request and the resend.
        waitUntil("a second SMS", () -> server.sms.sent.size() == 2);
        // The code form is hidden while the resend is in flight and shown again once its reply
        // arrives.
        waitUntil("the form back", () -> view(R.id.submitOTPComponents).getVisibility() == View.VISIBLE);
        assertEquals("a login code was sent to your phone", ShadowToast.getTextOfLatestToast());

        // lastCodeTo gives the resent code, so this checks that the newer code is accepted.
        submitCode(server.sms.lastCodeTo(PHONE));
        waitForLogin(1);
    }

    @Test
    public void retrievedSmsFillsTheCodeField() {
        openLoggedOutScreen();
        requestCode(PHONE);
        waitUntil("the code screen", () -> destination() == R.id.navigation_OTP);

        // The whole message text is broadcast; the app's receiver must pull the code out of it
        // into the field.
        smsRetrieved(server.sms.lastMessageTo(PHONE));
        assertEquals(server.sms.lastCodeTo(PHONE), ((EditText) view(R.id.security_code_text)).getText().toString());
    }

    private void openCreateAccount() {
        openLoggedOutScreen();
        TextView link = view(R.id.noAccountTextView);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        waitUntil("the sign-up screen", () -> destination() == R.id.navigation_create_account);
    }

    /**
     * The username is always "faraji". Validation errors are set on the fields during the click,
     * so callers can assert on them without waiting.
     */
    private void fillSignUp(String phone, String password, String confirmation) {
        ((EditText) view(R.id.editTextPhoneNumber)).setText(phone);
        ((EditText) view(R.id.editTextUsername)).setText("faraji");
        ((EditText) view(R.id.editTextPassword)).setText(password);
        ((EditText) view(R.id.editTextConfirmPassword)).setText(confirmation);
        view(R.id.buttonCreateAccount).performClick();
    }

    @Test
    public void createAccountAndLogIn() {
        openCreateAccount();
        fillSignUp("+254700000009", "s3cret", "s3cret");
        // The code field appears only after the register request succeeded and its SMS was sent.
        waitUntil("the code field", () -> view(R.id.otpLayout).getVisibility() == View.VISIBLE);

        ((EditText) view(R.id.editTextOTP)).setText(server.sms.lastCodeTo("+254700000009"));
        view(R.id.buttonSubmitOTP).performClick();
        // The new account is expected to be user 6, after the five seed users.
        waitForLogin(6);
        assertEquals("faraji", server.find("users", "phone", "+254700000009").get("username").getAsString());
        assertEquals("+254700000009", prefs().getString("phoneNumber", null));
    }

    @Test
    public void signUpChecksTheFormAndRefusesAnExistingPhone() {
        openCreateAccount();
        fillSignUp("", "s3cret", "s3cret");
        assertEquals("phone number is required", ((EditText) view(R.id.editTextPhoneNumber)).getError());
        fillSignUp("+254700000009", "", "");
        assertEquals("password is required", ((EditText) view(R.id.editTextPassword)).getError());
        fillSignUp("+254700000009", "s3cret", "secret");
        assertEquals("passwords do not match", ((EditText) view(R.id.editTextConfirmPassword)).getError());
        // No SMS was sent, so none of the three invalid forms led to a registration code.
        assertEquals(0, server.sms.sent.size());

        // This phone belongs to a seed account, so the server refuses it.
        fillSignUp("+254700000002", "s3cret", "s3cret");
        waitUntil("the form back", () -> view(R.id.antiProgressBarComponents).getVisibility() == View.VISIBLE);
        assertEquals("an account with this phone number already exists./././", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.otpLayout).getVisibility());
        // Still the five seed users: the refused sign-up inserted nothing.
        assertEquals(5, server.table("users").size());
    }

    @Test
    public void errorStatusesBringTheFormsBack() {
        openCreateAccount();
        fillSignUp("+254700000009", "s3cret", "s3cret");
        waitUntil("the code field", () -> view(R.id.otpLayout).getVisibility() == View.VISIBLE);
        // The override is set only after the code field showed, so the register request succeeds
        // and only its confirmation gets the 500.
        server.override("POST", "auth/register/confirm/", r -> new StubServer.Reply(500, StubServer.error("server error")));
        ((EditText) view(R.id.editTextOTP)).setText("123456");
        view(R.id.buttonSubmitOTP).performClick();
        waitUntil("the sign-up form back", () -> view(R.id.antiProgressBarComponents).getVisibility() == View.VISIBLE);

        activity.getOnBackPressedDispatcher().onBackPressed();
        waitUntil("the logged-out screen", () -> destination() == R.id.navigation_logged_out_info);
        requestCode(PHONE);
        waitUntil("the code screen", () -> destination() == R.id.navigation_OTP);
        // The pattern matches both the login request and its confirmation, so the submit, the
        // resend and the later phone request below all fail.
        server.override("POST", "auth/login/(confirm/)?", r -> new StubServer.Reply(500, StubServer.error("server error")));
        submitCode("123456");
        waitUntil("the code form back", () -> view(R.id.submitOTPComponents).getVisibility() == View.VISIBLE);
        view(R.id.resend_otp_button).performClick();
        waitUntil("the code form back", () -> view(R.id.submitOTPComponents).getVisibility() == View.VISIBLE);

        activity.getOnBackPressedDispatcher().onBackPressed();
        waitUntil("the logged-out screen", () -> destination() == R.id.navigation_logged_out_info);
        requestCode(PHONE);
        // The new phone request hits the same failing login route, so the phone form must come
        // back with the connection toast.
        waitUntil("the phone form back", () -> view(R.id.requestOTPComponents).getVisibility() == View.VISIBLE);
        assertEquals("server connection severed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheReplyComesKeepsTheAppRunning() {
        openCreateAccount();
        fillSignUp("+254700000009", "s3cret", "s3cret");
        // Back is pressed before the sign-up reply arrives; the wait below lets that reply land
        // after the screen is gone.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitUntil("the sign-up code", () -> server.sms.lastCodeTo("+254700000009") != null);
        idle();
        requestCode(PHONE);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitUntil("the login code", () -> server.sms.lastCodeTo(PHONE) != null);
        idle();
        // The second back left the logged-out screen for the profile, and the late replies must
        // not have moved the app from there.
        assertEquals(R.id.navigation_profile, destination());
    }

    @Test
    public void aLoginAfterResumesLeavesTheLoggedOutScreenOnce() {
        openLoggedOutScreen();
        // Two pause and resume cycles happen before the login, and a single step back to the
        // profile is expected after it, not one per resume.
        controller.pause().resume();
        controller.pause().resume();
        logIn(1);
        idle();
        assertEquals(R.id.navigation_profile, destination());
    }

    @Test
    public void unknownPhoneIsRefused() {
        openLoggedOutScreen();
        requestCode("+254799999999");
        waitUntil("the form back", () -> view(R.id.requestOTPComponents).getVisibility() == View.VISIBLE);
        // The refusal must leave the user on the logged-out screen.
        assertEquals("no account has this phone number", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_logged_out_info, destination());
    }

    @Test
    public void expiredTokenLeadsToTheLoggedOutScreenOnResume() {
        logIn(1);
        launch();
        assertEquals(R.id.navigation_tournas, destination());
        // The server signs a new access token for user 1, passing a time 60 seconds before now,
        // and the resume below must send the user to the logged-out screen.
        prefs().edit().putString("access", server.jwt.sign(1, "access", System.currentTimeMillis() / 1000 - 60)).commit();
        controller.pause().resume();
        waitUntil("the logged-out screen", () -> destination() == R.id.navigation_logged_out_info);
    }

    @Test
    public void refusedTokenShowsTheBlockingModalWhichLeadsToLogIn() {
        logIn(1);
        // A token this server did not sign, as after the server changed its key.
        prefs().edit().putString("access", new Jwt().access(1)).commit();
        launch();
        // The modal shows only after the server refuses the token, so it is awaited by its
        // fragment tag.
        waitUntil("the blocking modal", () -> activity.getSupportFragmentManager().findFragmentByTag("BlockingModal") != null);
        DialogFragment modal = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BlockingModal");
        ((AlertDialog) modal.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the logged-out screen", () -> destination() == R.id.navigation_logged_out_info);
        // The extra idle checks that nothing queued after the navigation moves the app away again,
        // and the modal must be gone.
        idle();
        assertEquals(R.id.navigation_logged_out_info, destination());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BlockingModal"));

        // The flow that follows the modal must still log in normally.
        requestCode(PHONE);
        waitUntil("the code screen", () -> destination() == R.id.navigation_OTP);
        submitCode(server.sms.lastCodeTo(PHONE));
        waitForLogin(1);
    }
}
