/*
 * Verifies a phone number with an SMS code for one of two flows, chosen by the "scope" argument.
 * initData reads scope, sets the title, gets the AccountViewModel from the injected factory and
 * links the SessionManager countdown to the send-code button. initListener wires the send and next
 * buttons and adds this fragment as text watcher on both fields. Each next click observes a
 * Resource stream: LOADING shows the dialog, ERROR hides it and logs, and SUCCESS either opens
 * password reset or saves the phone on an io thread and pops back. viewModel is set only in
 * initData, so the click handlers need that to have run first.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.widget.LoadingDialogFragment;
import com.welnetro.teacher.widget.SubmitButton;

import java.util.HashMap;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class VerifyPhoneFragment extends BaseFragment implements TextWatcher {
    /**
     * Flow selector, 1 unless the arguments say otherwise; any value other than 1 or 2 leaves the
     * title as inflated and makes btn_next do nothing.
     */
    private int scope;
    /**
     * Map from view id to found View, created on first lookup; it holds views of the current
     * hierarchy only, so onDestroyView empties it.
     */
    private HashMap viewCache27;

    /**
     * Must be assigned before initData, which throws UninitializedPropertyAccessException if it is
     * still null.
     */
    public ViewModelProvider.Factory factory;

    public FragmentController fragmentController;

    public TeacherDao teacherDao;
    /**
     * Assigned in initData; every click handler dereferences it directly, without a null check.
     */
    private AccountViewModel viewModel;

    /**
     * lazyOf wraps an instance that already exists, so the dialog is built with the fragment, and
     * this one dialog is reused for every request.
     */
    private final Lazy loadingDialog = LazyKt.lazyOf(new LoadingDialogFragment());

    /**
     * Throws instead of returning null when the controller was never injected.
     */
    public final FragmentController getFragmentController() {
        FragmentController fragmentController = this.fragmentController;
        if (fragmentController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
        }
        return fragmentController;
    }

    /**
     * Same guard as getFragmentController: a missing DAO fails at the point of use, not with a
     * later null dereference.
     */
    public final TeacherDao getTeacherDao() {
        TeacherDao teacherDao = this.teacherDao;
        if (teacherDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teacherDao");
        }
        return teacherDao;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here makes a recreated view hierarchy get fresh lookups instead of
        // views from the old one.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // The map is created only by findCachedView, so it is still null if no view was ever
        // looked up.
        HashMap hashMap = this.viewCache27;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void initListener() {
        ((SubmitButton) findCachedView(ResourceIds.btn_verify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText edit_phone = (EditText) VerifyPhoneFragment.this.findCachedView(ResourceIds.edit_phone);
                Intrinsics.checkNotNullExpressionValue(edit_phone, "edit_phone");
                Editable text = edit_phone.getText();
                // isBlank treats a whitespace-only number as empty, so "   " shows the phone
                // prompt and sends nothing.
                if (text == null || StringsKt.isBlank(text)) {
                    TextView text_hint = (TextView) VerifyPhoneFragment.this.findCachedView(ResourceIds.text_hint);
                    Intrinsics.checkNotNullExpressionValue(text_hint, "text_hint");
                    text_hint.setVisibility(0);
                    TextView text_hint2 = (TextView) VerifyPhoneFragment.this.findCachedView(ResourceIds.text_hint);
                    Intrinsics.checkNotNullExpressionValue(text_hint2, "text_hint");
                    text_hint2.setText("请输入手机号码");
                    return;
                }
                // The reset happens only after the number passes the blank check, so an empty
                // field leaves the session state untouched.
                SessionManager.INSTANCE.reset();
                VerifyPhoneFragment.this.viewModel.sendVerifyCode(((EditText) VerifyPhoneFragment.this.findCachedView(ResourceIds.edit_phone)).getText().toString(), VerifyPhoneFragment.this.scope);
            }
        });
        ((SubmitButton) findCachedView(ResourceIds.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Scope 1 goes to the else branch (checkCodeWithScope), scope 2 to checkCode, and
                // any other scope returns without a request.
                int scope = VerifyPhoneFragment.this.scope;
                if (scope != 1) {
                    if (scope != 2) {
                        return;
                    }
                    // Each click starts a new request and adds a new observer tied to this
                    // fragment's lifecycle.
                    VerifyPhoneFragment.this.viewModel.checkCode(((EditText) VerifyPhoneFragment.this.findCachedView(ResourceIds.edit_phone)).getText().toString(), ((EditText) VerifyPhoneFragment.this.findCachedView(ResourceIds.edit_verify)).getText().toString()).observe(VerifyPhoneFragment.this, new Observer<Resource<? extends Object>>() {
                        @Override
                        public final void onChanged(Resource<? extends Object> resource) {
                            // A null resource or a null status is ignored, so the dialog is left
                            // as it is.
                            Status status = resource != null ? resource.getStatus() : null;
                            if (status == null) {
                                return;
                            }
                            switch (status) {
                                case SUCCESS: {
                                    VerifyPhoneFragment.this.getLoadingDialog().dismissLoading();
                                    EditText edit_phone = (EditText) VerifyPhoneFragment.this.findCachedView(ResourceIds.edit_phone);
                                    Intrinsics.checkNotNullExpressionValue(edit_phone, "edit_phone");
                                    // Store the new phone number off the main thread.
                                    AsyncTasks.just(edit_phone.getText().toString()).subscribeOn(Schedulers.io()).subscribe(new ValueConsumer<String>() {
                                        @Override
                                        public final void accept(String phone) {
                                            // The phone is read from the field when SUCCESS
                                            // arrives, not at click time, so an edit made while
                                            // the request runs changes the stored number.
                                            TeacherDao teacherDao = VerifyPhoneFragment.this.getTeacherDao();
                                            Intrinsics.checkNotNullExpressionValue(phone, "phone");
                                            teacherDao.updatePhone(phone, PrefsHelper.getUserId());
                                        }
                                    });
                                    // The back stack is popped at once, without waiting for the
                                    // io-thread write to finish.
                                    VerifyPhoneFragment.this.N().popBackStack();
                                    break;
                                }
                                case ERROR:
                                    VerifyPhoneFragment.this.getLoadingDialog().dismissLoading();
                                    // On failure the user sees only the dialog closing; the
                                    // message goes to the log.
                                    Logger.error(resource.getMessage());
                                    break;
                                case LOADING:
                                    // showLoading first closes a dialog that is already showing,
                                    // so repeated LOADING states do not show it twice.
                                    VerifyPhoneFragment.this.showLoading();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    // The forgotten-password check also sends the scope, alongside the phone and
                    // the code.
                    VerifyPhoneFragment.this.viewModel.checkCodeWithScope(((EditText) VerifyPhoneFragment.this.findCachedView(ResourceIds.edit_phone)).getText().toString(), VerifyPhoneFragment.this.scope, ((EditText) VerifyPhoneFragment.this.findCachedView(ResourceIds.edit_verify)).getText().toString()).observe(VerifyPhoneFragment.this, new Observer<Resource<? extends Object>>() {
                        @Override
                        public final void onChanged(Resource<? extends Object> resource) {
                            Status status = resource != null ? resource.getStatus() : null;
                            if (status == null) {
                                return;
                            }
                            switch (status) {
                                case SUCCESS: {
                                    VerifyPhoneFragment.this.getLoadingDialog().dismissLoading();
                                    FragmentController fragmentController = VerifyPhoneFragment.this.getFragmentController();
                                    EditText edit_phone = (EditText) VerifyPhoneFragment.this.findCachedView(ResourceIds.edit_phone);
                                    Intrinsics.checkNotNullExpressionValue(edit_phone, "edit_phone");
                                    // The phone text is again read at SUCCESS time and handed on
                                    // to the reset-password screen.
                                    fragmentController.openResetPassword(VerifyPhoneFragment.this, edit_phone.getText().toString(), 1);
                                    break;
                                }
                                case ERROR:
                                    VerifyPhoneFragment.this.getLoadingDialog().dismissLoading();
                                    Logger.error(resource.getMessage());
                                    break;
                                case LOADING:
                                    VerifyPhoneFragment.this.showLoading();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        });
        ((EditText) findCachedView(ResourceIds.edit_phone)).addTextChangedListener(this);
        ((EditText) findCachedView(ResourceIds.edit_verify)).addTextChangedListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        int i;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing arguments bundle and a missing "scope" key both give 1.
            i = arguments.getInt("scope", 1);
        } else {
            i = 1;
        }
        this.scope = i;
        // Scope 1 is the forgotten-password flow, scope 2 changes the phone number.
        if (i != 1) {
            if (i == 2) {
                TextView text_title = (TextView) findCachedView(ResourceIds.text_title);
                Intrinsics.checkNotNullExpressionValue(text_title, "text_title");
                text_title.setText("修改电话号码");
                SubmitButton btn_next = (SubmitButton) findCachedView(ResourceIds.btn_next);
                Intrinsics.checkNotNullExpressionValue(btn_next, "btn_next");
                btn_next.setText("确定");
            }
        } else {
            TextView text_title2 = (TextView) findCachedView(ResourceIds.text_title);
            Intrinsics.checkNotNullExpressionValue(text_title2, "text_title");
            text_title2.setText("忘记密码");
        }
        ViewModelProvider.Factory factory = this.factory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        // The provider is scoped to this fragment, so repeated calls for the same ViewModelStore
        // return the same AccountViewModel.
        ViewModel model = new ViewModelProvider(this, factory).get(AccountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, …untViewModel::class.java)");
        this.viewModel = (AccountViewModel) model;
        // Each countdown state sets both the text and the enabled flag of the send-code button; a
        // null state is skipped.
        SessionManager.INSTANCE.countdown().observe(this, new Observer<SessionManager.CountdownState>() {
            @Override
            public final void onChanged(SessionManager.CountdownState state) {
                if (state != null) {
                    SubmitButton btn_verify = (SubmitButton) findCachedView(ResourceIds.btn_verify);
                    Intrinsics.checkNotNullExpressionValue(btn_verify, "btn_verify");
                    btn_verify.setText(state.getText());
                    SubmitButton btn_verify2 = (SubmitButton) findCachedView(ResourceIds.btn_verify);
                    Intrinsics.checkNotNullExpressionValue(btn_verify2, "btn_verify");
                    btn_verify2.setEnabled(state.isEnabled());
                }
            }
        });
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With no inflater no view is returned, so getView stays null and findCachedView returns
        // null for every id.
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_verify_phone, viewGroup, false);
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextView text_hint;
        String str;
        // The phone is checked first, so when both fields are empty the phone prompt wins.
        EditText edit_phone = (EditText) findCachedView(ResourceIds.edit_phone);
        Intrinsics.checkNotNullExpressionValue(edit_phone, "edit_phone");
        Editable text = edit_phone.getText();
        if (text == null || StringsKt.isBlank(text)) {
            TextView text_hint2 = (TextView) findCachedView(ResourceIds.text_hint);
            Intrinsics.checkNotNullExpressionValue(text_hint2, "text_hint");
            text_hint2.setVisibility(0);
            text_hint = (TextView) findCachedView(ResourceIds.text_hint);
            Intrinsics.checkNotNullExpressionValue(text_hint, "text_hint");
            str = "请输入手机号码";
        } else {
            EditText edit_verify = (EditText) findCachedView(ResourceIds.edit_verify);
            Intrinsics.checkNotNullExpressionValue(edit_verify, "edit_verify");
            Editable text2 = edit_verify.getText();
            if (text2 != null && !StringsKt.isBlank(text2)) {
                TextView text_hint3 = (TextView) findCachedView(ResourceIds.text_hint);
                Intrinsics.checkNotNullExpressionValue(text_hint3, "text_hint");
                // Visibility 4 is INVISIBLE, which hides the hint but keeps its layout space, so
                // the fields below do not shift.
                text_hint3.setVisibility(4);
                SubmitButton btn_next = (SubmitButton) findCachedView(ResourceIds.btn_next);
                Intrinsics.checkNotNullExpressionValue(btn_next, "btn_next");
                btn_next.setEnabled(true);
                return;
            }
            TextView text_hint4 = (TextView) findCachedView(ResourceIds.text_hint);
            Intrinsics.checkNotNullExpressionValue(text_hint4, "text_hint");
            text_hint4.setVisibility(0);
            text_hint = (TextView) findCachedView(ResourceIds.text_hint);
            Intrinsics.checkNotNullExpressionValue(text_hint, "text_hint");
            str = "请输入验证码";
        }
        // Shared tail for both prompt cases: set the chosen message, then disable btn_next.
        text_hint.setText(str);
        SubmitButton btn_next2 = (SubmitButton) findCachedView(ResourceIds.btn_next);
        Intrinsics.checkNotNullExpressionValue(btn_next2, "btn_next");
        btn_next2.setEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final LoadingDialogFragment getLoadingDialog() {
        return (LoadingDialogFragment) this.loadingDialog.getValue();
    }

    private final void showLoading() {
        // Closing a dialog that is already showing before showing it again keeps a single instance
        // on screen.
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismissLoading();
        }
        // The dialog is shown with an empty tag.
        getLoadingDialog().showDialog(N(), "");
    }

    public View findCachedView(int i) {
        if (this.viewCache27 == null) {
            this.viewCache27 = new HashMap();
        }
        View view = (View) this.viewCache27.get(Integer.valueOf(i));
        // A cache miss, or a null stored by an earlier call, falls through to a fresh
        // findViewById.
        if (view == null) {
            View root = getView();
            // Before createView or after the view is destroyed there is no root, so this returns
            // null and stores nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            // A null result is stored too, but the next call finds null and looks the view up
            // again.
            this.viewCache27.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
