/*
 * Binds each Student to a row: the name, the login name with the initial password when an ID
 * serial exists, and two buttons whose listeners capture that row's student. New listeners are set
 * on every bind, so a recycled row never acts on the student it showed before.
 */
package com.welnetro.teacher.ui.inner;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.inner.entity.Student;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class StudentAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {
    final AdapterProvider provider;

    StudentAdapter(AdapterProvider adapterProvider, int v) {
        super(v);
        this.provider = adapterProvider;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Student student) {
        // A null holder or item leaves the row as it was.
        if (baseViewHolder == null || student == null) {
            return;
        }

        // The initial password is the last six characters of the ID serial
        String password = null;
        String str2 = student.getIdSerial();
        if (str2 != null) {
            // Clamping at 0 keeps short serials whole: "ABCDEFGHIJ" (10 chars) starts at 4 and
            // gives "EFGHIJ", while "1234" starts at max(0, -2) = 0 and stays "1234".
            int beginIndex = Math.max(0, str2.length() - 6);
            password = str2.substring(beginIndex);
        }
        // Without a serial, the account line is the login name alone, with no password line.
        String format =
                password != null ? (student.getLoginName() + "\n初始密码：" + password) :
                        student.getLoginName();

        BaseViewHolder baseViewHolder2 = baseViewHolder.setText(R.id.studentName, student.getName());
        if (baseViewHolder2 != null) {
            baseViewHolder2.setText(R.id.studentAccount, format);
        }

        FancyButton fancyButton = (FancyButton) baseViewHolder.getView(R.id.btnOpera);
        if (fancyButton != null) {
            fancyButton.setOnClickListener(new ResetPasswordListener(this, student));
        }

        FancyButton infoBtn = (FancyButton) baseViewHolder.getView(R.id.btnInfo);
        if (infoBtn != null) {
            infoBtn.setOnClickListener(new StudentInfoListener(this, student));
        }
    }
}
