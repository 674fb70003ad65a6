/*
 * Registration screen that checks the name, mobile-or-email, password and confirmation fields. It
 * then passes a Registration carrying the picked school id to the presenter, which answers through
 * showSuccess or showError. The school comes from a search screen started with request code 1129
 * and is read back in onActivityResult. The terms checkbox switches the register button on and
 * off. The login prompt is turned into styled, clickable text by buildClickableText. The swipe
 * container serves only as a busy spinner: it is switched on before the request and off in both
 * presenter callbacks.
 */
package com.drarolia.brarinia;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import base.locale.util.LocaleHelper;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.drarolia.brarinia.kotlin_activity.OrganizationSearchActivity;
import com.drarolia.brarinia.kotlin_activity.VerifyPinActivity;
import com.drarolia.brarinia.kotlin_activity.ViewInWebViewActivity;
import com.drarolia.brarinia.model.Registration;

import app.util.ResourceHelper;
import app.ui.view.RegistrationView;
import app.auth.presenter.RegistrationPresenter;
import app.common.TextStyler;
import app.common.ToastUtils;
import app.common.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, RegistrationView {

    /**
     * Splits segments in buildClickableText; split treats it as a regex, where '=' has no special
     * meaning.
     */
    public static String linkSeparator = "=";
    /**
     * Marks a linked segment; it is only used with contains and replace, which match it literally.
     */
    public static String linkMarker = "$";

    public TextInputLayout tilFullName;

    public TextInputLayout tilMobileorEmail;

    public TextInputLayout tilPassword;

    public TextInputLayout tilConfirmPassword;

    public EditText etFullName;

    public EditText etMobileorEmail;

    public EditText etSchoolName;

    public EditText etPassword;

    public EditText etConfirmPassword;

    public CheckBox checkBoxTermsAndCondition;

    public Button btnRegister;

    public ProgressBar progressBar;

    public TextView tvRegText;

    public SwipeRefreshLayout swipeContainer;

    public RegistrationPresenter registrationPresenter;
    /**
     * Stays -1 until a school is picked, and is sent as -1 if the user never picks one.
     */
    public int schoolId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register);
        // Binding fills the view fields through RegistrationActivity_ViewBinding, so it must run
        // before prefillEmailOrMobile and the listener set-up, which both use those fields.
        ButterKnife.bind(this);
        prefillEmailOrMobile();
        registrationPresenter = new RegistrationPresenter(this, this);

        checkBoxTermsAndCondition.setOnCheckedChangeListener(this);

        // swipeContainer is not part of the binding, so it is looked up here; it is disabled so
        // pulling does nothing and only setRefreshing shows it.
        swipeContainer = findViewById(R.id.swipe_container);
        swipeContainer.setEnabled(false);
        swipeContainer.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        swipeContainer.setColorSchemeResources(R.color.app_edit_text_color,
                R.color.app_edit_hint_color,
                R.color.app_edit_hint_color,
                R.color.app_edit_text_color);

        // A failure here is only printed, and tvRegText keeps its layout text.
        try {
            String clickableTextString = getResources().getString(R.string.login_text);
            // NavigationLinkSpan receives this intent, but its click only hides the keyboard and
            // finishes this activity.
            Intent gotoLogin = new Intent(this, MainActivity.class);
            List<Intent> intents = new ArrayList<>();
            intents.add(gotoLogin);
            SpannableStringBuilder textSpan = buildClickableText(this, clickableTextString, intents);
            tvRegText.setText(textSpan);
            tvRegText.setClickable(true);
            tvRegText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String clickableTermsAndCondition = getResources().getString(R.string.accept_the);
            Intent goToPolicyUrl = new Intent(this, ViewInWebViewActivity.class);
            goToPolicyUrl.putExtra("nType", "privacy");
            goToPolicyUrl.putExtra("nTitle", getResources().getString(R.string.terms_of_service));
            String local = LocaleHelper.getLanguage(this);
            if (local.contentEquals("bn")){
                goToPolicyUrl.putExtra("nPath", ApiEndpoints.policyUrl);
            }else {
                goToPolicyUrl.putExtra("nPath", ApiEndpoints.policyUrl);
            }
            List<Intent> intents = new ArrayList<>();
            intents.add(goToPolicyUrl);
            // The checkbox text is built by TextStyler.applyLinks, not by buildClickableText.
            SpannableStringBuilder policy = TextStyler.applyLinks(this, clickableTermsAndCondition, intents);
            checkBoxTermsAndCondition.setText(policy);
            checkBoxTermsAndCondition.setClickable(true);
            // LinkMovementMethod is what lets taps reach the spans' onClick.
            checkBoxTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs all four required-field checks before deciding, so every empty field shows its error at
     * once.
     */
    public void registerToServer() {
        try {
            boolean isValid = true;
            // The ternary still calls each check but keeps isValid false once any check fails; &&
            // would skip the remaining checks and their error messages.
            isValid = validateRequiredField(etFullName, tilFullName) ? isValid : false;
            isValid = validateRequiredField(etMobileorEmail, tilMobileorEmail) ? isValid : false;
            isValid = validateRequiredField(etPassword, tilPassword) ? isValid : false;
            isValid = validateRequiredField(etConfirmPassword, tilConfirmPassword) ? isValid : false;

            if (isValid) {

                // Fields reaching here are non-blank; the format, password-rule and match checks
                // run in turn and stop at the first failure. Only a password-rule failure sets an
                // error in this method.
                if (ResourceHelper.validate(this, tilMobileorEmail, etMobileorEmail.getText().toString())) {
                    if (ResourceHelper.isValidPassword(etPassword.getText().toString())) {
                        if (ResourceHelper.isPasswordMatched(this, etPassword, etConfirmPassword, tilConfirmPassword)) {
                            //call api for registration
                            hideKeyboard();
                            Registration registration = new Registration(
                                    etFullName.getText().toString(),
                                    etMobileorEmail.getText().toString(), schoolId, etPassword.getText().toString());

                            // Turned off again in showSuccess and showError.
                            swipeContainer.setRefreshing(true);
                            registrationPresenter.register(this, registration);
                        }
                    } else
                        tilPassword.setError(ResourceHelper.customTextInput(this, getResources().getString(R.string.password_at_least_digit)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whitespace-only input counts as empty: "  " trims to "" and returns false with the
     * required_field error. The keyboard is forced visible only if the layout accepts focus. A
     * passing check clears any earlier error.
     */
    public final boolean validateRequiredField(EditText editText, TextInputLayout txtinputlayout) {
        if (editText.getText().toString().trim().isEmpty()) {

            txtinputlayout.setError(ResourceHelper.customTextInput(this, getResources().getString(R.string.required_field)));

            if (txtinputlayout.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else {
            txtinputlayout.setError(null);
            return true;
        }
    }

    /**
     * Without a focused view there is no window token, so nothing is hidden.
     */
    public final void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge used by NavigationLinkSpan's onClick.
     */
    public static void hideKeyboardFor(RegistrationActivity activity) {
        activity.hideKeyboard();
    }

    /**
     * Builds the display text from segments separated by '='. Segments containing '$' get
     * NavigationLinkSpan, and all others get FontSpan. Example: "Have one?=$Login" splits into
     * "Have one?" and "$Login" and displays "Have one? Login". FontSpan covers 0 to 9, then start
     * becomes 10. "Login" gets a link span from 10 to 15 using intents.get(0).
     */
    public SpannableStringBuilder buildClickableText(Context context, String clickableTextString, List<Intent> intents) {
        String clickableArr[] = clickableTextString.split(linkSeparator);
        // Each separator becomes one space, keeping the display text aligned with the segment
        // offsets.
        String clickableText = clickableTextString.replace(linkSeparator, " ");
        String tagRemove = clickableText.replace(linkMarker, "");
        System.out.println(tagRemove);
        // The font asset is loaded on every call; if it is missing, this throws and the caller's
        // catch handles it.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "os_r.ttf");
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(tagRemove);
        // An input made only of separators splits to an empty array, and this guard then returns
        // the plain text.
        if (clickableArr.length > 0) {
            int startSpan = 0;
            int loopCnt = 0;
            for (int i = 0; i < clickableArr.length; i++) {
                if (clickableArr[i].contains(linkMarker)) {
                    clickableArr[i] = clickableArr[i].replace(linkMarker, "");
                    int endSpan = startSpan + clickableArr[i].length();

                    // Linked segments take intents in order, so the list needs at least one entry
                    // per marked segment, or get throws. A null entry leaves the segment unlinked
                    // but still uses up its slot.
                    if (intents.get(loopCnt) != null)
                        spannableBuilder.setSpan(new NavigationLinkSpan(context, intents.get(loopCnt)), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    loopCnt++;
                } else {
                    int endSpan = startSpan + clickableArr[i].length();
                    spannableBuilder.setSpan(new FontSpan(typeface), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The +1 steps over the space that replaced the separator.
                startSpan = startSpan + clickableArr[i].length() + 1;
            }
        }
        return spannableBuilder;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Link span drawn underlined in app_color_blue; a tap hides the keyboard and finishes this
     * activity, returning to whichever screen started it.
     */
    class NavigationLinkSpan extends ClickableSpan {
        public Context context;

        public NavigationLinkSpan(Context context, Intent intent) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            try {
                hideKeyboardFor(RegistrationActivity.this);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setColor(context.getResources().getColor(R.color.app_color_blue));
        }
    }

    /**
     * Uses the same "emlormbl" key that showError returns on status 601 and places the cursor
     * after the text.
     */
    public void prefillEmailOrMobile() {
        try {
            if (getIntent().hasExtra("emlormbl")) {
                String emlormbl = getIntent().getExtras().getString("emlormbl");
                etMobileorEmail.setText(emlormbl);
                etMobileorEmail.setSelection(emlormbl.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the typeface for both measuring and drawing, so layout and rendering use the same
     * metrics; the subpixel flag is added to the existing flags.
     */
    class FontSpan extends MetricAffectingSpan {
        public Typeface typeface;

        public FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(typeface);
            ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTypeface(typeface);
            p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    /**
     * Request code 1129 must match the check in onActivityResult.
     */
    public void getSchool() {
        startActivityForResult(new Intent(this, OrganizationSearchActivity.class), 1129);
    }

    /**
     * Hides both busy indicators, then opens PIN verification with the entry under "mbloreml",
     * which is a different key from the "emlormbl" prefill key. This activity stays in the back
     * stack.
     */
    @Override
    public void showSuccess(Context context, String message) {
        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
            }
            ToastUtils.showToast(context, message);
            Intent intent = new Intent(context, VerifyPinActivity.class);
            intent.putExtra("mbloreml", etMobileorEmail.getText().toString());
            intent.putExtra("fromWhere", "registration");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(Context context, String message, int statusCode, JSONObject jsonObject) {
        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
            }
            ToastUtils.showToast(context, message);

            // Status 601 sends the trimmed entry back to the caller as "emlormbl" with RESULT_OK
            // and closes the form. Any other status leaves the user on the form after the toast.
            switch (statusCode) {
                case 601:
                    Intent intent = new Intent();
                    intent.putExtra("emlormbl", etMobileorEmail.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves schoolId and the name field unchanged.
        if (requestCode == 1129 && resultCode == RESULT_OK) {
            try {
                // Null extras throw and are only printed; getInt gives 0 when "orgId" is absent
                // but extras exist.
                schoolId = data.getExtras().getInt("orgId");
                String schoolName = data.getExtras().getString("orgName");
                etSchoolName.setText(schoolName);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the terms checkbox has this listener; its state sets both the register button's
        // enabled flag and its background.
        switch (buttonView.getId()) {
            case R.id.checkBoxTermsAndCondition:
            {
                if (isChecked) {
                    btnRegister.setEnabled(true);
                    btnRegister.setBackgroundResource(R.drawable.button_pressed);
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.drawable.btn_disable);
                }

            }
            break;

        }
    }
}
