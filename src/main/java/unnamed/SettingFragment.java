/*
 * Settings screen fragment: createView inflates the layout, initListener wires the rows to
 * navigation, logout, cache clearing and the about screen, and initData observes the current
 * teacher from AccountViewModel to fill the profile fields and avatar. Every view lookup goes
 * through getCachedView, which memoizes findViewById results per id in viewCache26; onDestroyView
 * empties that map so ids are resolved again against the next view. viewModelFactory is passed
 * straight to ViewModelProvider, so it must be assigned before initData runs. Cache clearing first
 * requests storage permissions and asks for confirmation only when they are granted.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.App;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.ui.setting.AboutActivity;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.vo.entity.Teacher;
import com.xiaofu.lib_base_xiaofu.img.GlideApp;
import com.xiaofu.lib_base_xiaofu.img.GlideRequests;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

import kotlin.io.FilesKt;

public final class SettingFragment extends BaseFragment {

    /**
     * Not assigned anywhere in this class; the host must set it before initData.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private AccountViewModel accountModel;

    /**
     * The subscriber receives one boolean for the request: true leads to the confirmation dialog,
     * false to a toast.
     */
    private void clearCache() {
        new PermissionRequester(requireActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(it -> {
                    if (it) {
                        new AlertDialog.Builder(requireActivity())
                                .setMessage("你确定要清除缓存么？清除后需要退出应用程序哦！")
                                .setPositiveButton("确定", (dialog, which) -> {
                                    // Delete the app's data directory, then close the app
                                    File file = new File(new StringBuilder().append("data/data/").append(PathUtils.getPackageName(App.Companion.getInstance())).toString());
                                    // deleteRecursively removes nested files before their folders;
                                    // its boolean result is not used, so the app exits whether or
                                    // not deletion fully succeeded.
                                    FilesKt.deleteRecursively(file);
                                    // getActivity may be null if the fragment was detached while
                                    // the dialog was open, so finishing is skipped then, but the
                                    // 1999 "EXIT" event is still posted to EventBus for its
                                    // listeners.
                                    Activity activity = SettingFragment.this.getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                    EventBus.INSTANCE.post(1999, "EXIT");
                                })
                                .setNegativeButton("我再想想", null)
                                .show();
                    } else {
                        // A denial shows only a short toast, and nothing at all if the fragment is
                        // no longer attached.
                        androidx.fragment.app.FragmentActivity activity = SettingFragment.this.getActivity();
                        if (activity != null) {
                            Toast toast = Toast.makeText(activity, "您拒绝了权限，无法清除缓存", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached view references so they do not outlive the destroyed view hierarchy.
        clearViewCache();
    }

    /**
     * Maps boxed view ids to the View found for them; created lazily by getCachedView and emptied,
     * never set back to null, by clearViewCache.
     */
    private HashMap viewCache26;

    @Override
    public void clearViewCache() {
        // Null until the first getCachedView call.
        if (viewCache26 != null) {
            viewCache26.clear();
        }
    }

    /**
     * The phone and password rows both reopen FragmentActivity, choosing its content through the
     * fragment extra (verifyPhone with scope 2, or changePassword). The casts and listener calls
     * need the view to exist, since getCachedView returns null before it is created.
     */
    @Override
    public void initListener() {
        ((LinearLayout) getCachedView(ResourceIds.layout_phone)).setOnClickListener(it -> startActivity(IntentUtils.createIntent(SettingFragment.this.getActivity(), FragmentActivity.class, new Pair[]{Tuples.to("fragment", "verifyPhone"), Tuples.to("scope", 2)})));
        ((FrameLayout) getCachedView(ResourceIds.layout_change_password)).setOnClickListener(it -> startActivity(IntentUtils.createIntent(getActivity(), FragmentActivity.class, new Pair[]{Tuples.to("fragment", "changePassword")})));
        ((TextView) getCachedView(ResourceIds.text_logout)).setOnClickListener(it -> new AlertDialog.Builder(requireActivity())
                .setMessage("您确定要退出当前账号?")
                .setPositiveButton("退出", (dialog, which) -> {
                    // Logout opens the login screen, then clears the saved user, then broadcasts
                    // ex.finish locally so any receiver registered for that action can close.
                    startActivity(IntentUtils.createIntent(getActivity(), FragmentActivity.class, new Pair[]{Tuples.to("fragment", "login")}));
                    PrefsHelper.clearUser();
                    LocalBroadcastHelper.getInstance(requireActivity()).sendBroadcast(new Intent("ex.finish"));
                })
                .setNegativeButton("取消", null)
                .show()
        );
        ((FrameLayout) getCachedView(ResourceIds.layout_clear_cache)).setOnClickListener(it -> clearCache());
        ((FrameLayout) getCachedView(ResourceIds.layout_about)).setOnClickListener(it -> startActivity(IntentUtils.createIntent(SettingFragment.this.getActivity(), AboutActivity.class, new Pair[0])));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        // Scoped to this fragment, so the same AccountViewModel instance is returned for it across
        // configuration changes.
        ViewModel viewModel = new ViewModelProvider(this, factory).get(AccountViewModel.class);
        this.accountModel = (AccountViewModel) viewModel;
        AccountViewModel accountViewModel = this.accountModel;
        // Observed with the fragment as lifecycle owner, so updates are delivered only while it is
        // active and the observer is removed when it is destroyed.
        accountViewModel.getTeacher(PrefsHelper.getTeacherId()).observe(this, new Observer<Resource<Teacher>>() {
            @Override
            public final void onChanged(Resource<Teacher> resource) {
                // A null resource or status is ignored; only SUCCESS changes the UI, and every
                // other status falls to default and does nothing.
                Status status = resource != null ? resource.getStatus() : null;
                if (status != null) {
                    switch (status) {
                        case SUCCESS:
                            TextView textView = (TextView) getCachedView(ResourceIds.text_name);
                            // getData is read again and null-checked for each field, so a SUCCESS
                            // without data blanks every text field instead of throwing.
                            Teacher data = resource.getData();
                            textView.setText(data != null ? data.getName() : null);
                            TextView textView1 = (TextView) getCachedView(ResourceIds.text_account);
                            Teacher data1 = resource.getData();
                            textView1.setText(data1 != null ? data1.getAccount() : null);
                            TextView textView2 = (TextView) getCachedView(ResourceIds.text_phone);
                            Teacher data2 = resource.getData();
                            textView2.setText(data2 != null ? data2.getPhone() : null);
                            TextView textView3 = (TextView) getCachedView(ResourceIds.text_subject);
                            Teacher data3 = resource.getData();
                            textView3.setText(data3 != null ? data3.getSubject() : null);
                            TextView textView4 = (TextView) getCachedView(ResourceIds.text_education);
                            Teacher data4 = resource.getData();
                            textView4.setText(data4 != null ? data4.getEducation() : null);

                            // Glide is bound to the fragment, so the request follows its
                            // lifecycle; ic_avatar shows until the image loads and dontAnimate
                            // disables the transition into the CircleImageView.
                            GlideRequests requestManager = GlideApp.with(SettingFragment.this);
                            Teacher data5 = resource.getData();
                            requestManager.load(data5 != null ? data5.getAvatar() : null).placeholder(R.drawable.ic_avatar).dontAnimate().into((CircleImageView) SettingFragment.this.getCachedView(ResourceIds.img_avatar));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public android.view.View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when no inflater is given; attachToRoot is false because the fragment's
        // view is attached to the container for it.
        return inflater != null ? inflater.inflate(R.layout.fragment_setting, container, false) : null;
    }

    /**
     * Returns a cached view when present, otherwise searches the current root view and stores the
     * result. A missing id stores null, which reads back as a miss, so that id is searched again
     * on the next call.
     */
    public android.view.View getCachedView(int i) {
        if (this.viewCache26 == null) {
            this.viewCache26 = new HashMap();
        }
        View view = (View) this.viewCache26.get(Integer.valueOf(i));
        if (view == null) {
            android.view.View view2 = getView();
            // Nothing is cached when there is no root view yet, so a later call after creation
            // still finds the view.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache26.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
