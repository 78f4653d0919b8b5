/*
 * Sends a password reset or change through AccountViewModel, chosen by the type argument. initData
 * reads the arguments and shapes the form, hiding the field the type doesn't use; initListener
 * validates the form on submit and follows the returned LiveData, showing a loading dialog, an
 * error in the hint, or a toast before closing. initData needs the view, so it must run after
 * createView.
 */
package com.welnetro.teacher.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.widget.LoadingDialogFragment;

import unnamed.AccountViewModel;

/**
 * The password screen. Type 1 (after VerifyPhoneFragment checked the phone): the login name and a
 * new password reset the password of the account bound to that phone. Type 2: the logged-in
 * teacher changes the password, giving the old one. On success the screen closes.
 */
public final class PasswordFragment extends BaseFragment {
    public ViewModelProvider.Factory viewModelFactory;
    private AccountViewModel accountModel;
    private final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    private int type;
    private String phone;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments or no "type" key the screen falls back to type 2, the change of a
        // known password.
        type = arguments != null ? arguments.getInt("type", 2) : 2;
        phone = arguments != null ? arguments.getString("phone") : null;
        accountModel = new ViewModelProvider(this, viewModelFactory).get(AccountViewModel.class);
        // requireView throws if the view hasn't been created yet.
        View root = requireView();
        ((TextView) root.findViewById(R.id.text_title)).setText(type == 1 ? "重置密码" : "修改密码");
        // Type 1 shows the account field and hides the old password; type 2 the reverse.
        root.findViewById(R.id.edit_account).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.edit_old_password).setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        final View root = requireView();
        final TextView hint = root.findViewById(R.id.text_hint);
        root.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String account = text(root, R.id.edit_account).trim();
            String old = text(root, R.id.edit_old_password);
            String pwd = text(root, R.id.edit_password);
            // Type 1 requires the account and type 2 the old password, and both need a new one;
            // e.g. type 2 with an empty old password stops here whatever the new one is.
            if ((type == 1 ? TextUtils.isEmpty(account) : TextUtils.isEmpty(old)) || TextUtils.isEmpty(pwd)) {
                hint.setText(type == 1 ? "请输入账号和新密码" : "请输入原密码和新密码");
                return;
            }
            // The confirmation must match exactly, with no trimming.
            if (!pwd.equals(text(root, R.id.edit_confirm))) {
                hint.setText("两次输入的密码不一致");
                return;
            }
            hint.setText("");
            // The phone from the arguments goes only into the reset; a change sends the old and
            // new passwords.
            LiveData<Resource<Object>> result = type == 1 ? accountModel.resetPassword(account, phone, pwd) : accountModel.changePassword(old, pwd);
            result.observe(getViewLifecycleOwner(), resource -> {
                if (resource == null) return;
                switch (resource.getStatus()) {
                    case LOADING:
                        if (!loadingDialog.isAdded()) loadingDialog.showLoading(getParentFragmentManager());
                        break;
                    case SUCCESS:
                        loadingDialog.dismissLoading();
                        Toast.makeText(requireContext(), type == 1 ? "密码已重置，请重新登录" : "密码修改成功", Toast.LENGTH_SHORT).show();
                        // finish closes the whole host activity, not just this fragment.
                        requireActivity().finish();
                        break;
                    case ERROR:
                        loadingDialog.dismissLoading();
                        hint.setText(resource.getMessage());
                        break;
                }
            });
        });
    }

    /**
     * Reads an EditText's text; a GONE field still returns whatever it holds.
     */
    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }
}
