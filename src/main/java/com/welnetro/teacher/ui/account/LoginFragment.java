/*
 * Drives the login screen: tapping login checks both fields, asks AccountViewModel to log in with
 * the password, and follows the returned LiveData through loading, success and error. A loading
 * dialog covers the screen while the request runs, errors land in the hint text, and success opens
 * NewMainActivity and closes the current activity. The eye button toggles password visibility and
 * the forget link opens the phone check.
 */
package com.welnetro.teacher.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.ui.main.NewMainActivity;
import com.welnetro.teacher.widget.LoadingDialogFragment;

import unnamed.AccountViewModel;
import unnamed.IntentUtils;
import unnamed.Pair;
import unnamed.PasswordToggleHelper;
import unnamed.TuplesKt;

/**
 * The login screen, the first screen of FragmentActivity: login name and password (shown or hidden
 * with the eye), the login through TeacherRepository, then the main screen. The link below leads
 * to the forgotten-password flow (VerifyPhoneFragment, scope 1).
 */
public final class LoginFragment extends BaseFragment {
    /**
     * Must be set before initData, which builds the view model from it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private AccountViewModel accountModel;
    private final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accountModel = new ViewModelProvider(this, viewModelFactory).get(AccountViewModel.class);
    }

    @Override
    public void initListener() {
        View root = requireView();
        final EditText account = root.findViewById(R.id.edit_account);
        final EditText password = root.findViewById(R.id.edit_password);
        final TextView hint = root.findViewById(R.id.text_hint);
        final ImageButton eye = root.findViewById(R.id.btn_eye);
        eye.setOnClickListener(v -> PasswordToggleHelper.togglePasswordVisibility(password, eye));
        // The app's FragmentActivity is written with its full name because the androidx
        // FragmentActivity is imported; it is asked for the verifyPhone fragment with scope 1.
        root.findViewById(R.id.text_forget).setOnClickListener(v -> startActivity(IntentUtils.createIntent(getActivity(),
                com.welnetro.teacher.ui.FragmentActivity.class, new Pair[]{TuplesKt.to("fragment", "verifyPhone"), TuplesKt.to("scope", 1)})));
        root.findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Only the name is trimmed; the password is sent as typed, spaces included.
            String name = account.getText().toString().trim();
            String pwd = password.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                hint.setText("请输入账号和密码");
                return;
            }
            hint.setText("");
            // Each tap observes the LiveData of a new login call, bound to the view's lifecycle so
            // it stops when the view is destroyed.
            accountModel.loginWithPassword(name, pwd).observe(getViewLifecycleOwner(), resource -> {
                if (resource == null) return;
                switch (resource.getStatus()) {
                    case LOADING:
                        // isAdded keeps repeated LOADING updates from adding the dialog twice.
                        if (!loadingDialog.isAdded()) loadingDialog.showLoading(getParentFragmentManager());
                        break;
                    case SUCCESS: {
                        loadingDialog.dismissLoading();
                        FragmentActivity activity = requireActivity();
                        startActivity(IntentUtils.createIntent(activity, NewMainActivity.class, new Pair[0]));
                        // Finishing the host activity keeps back from returning to the login
                        // screen.
                        activity.finish();
                        break;
                    }
                    case ERROR:
                        loadingDialog.dismissLoading();
                        hint.setText(resource.getMessage());
                        break;
                }
            });
        });
    }
}
