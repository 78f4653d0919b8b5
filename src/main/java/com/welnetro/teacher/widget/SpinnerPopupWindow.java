/*
 * Shows a list of spinner entries in a dropdown popup under an anchor view and reports which entry
 * was chosen. The constructor stores the context and the list before it builds the content,
 * because initView hands that list to the adapter. toggle opens the popup as wide as the anchor,
 * or closes it if it is already open. Tapping a row passes the entry at that position to the
 * listener, if one is set, and then closes the popup.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.SpinnerEntity;

import java.util.List;

import unnamed.SpinnerAdapter;

public final class SpinnerPopupWindow<T extends SpinnerEntity> extends PopupWindow {
    private final List<T> spinnerList;
    private final Context context;
    private OnItemSelectListener<T> selectListener;

    private final void initView() {
        View popupView = View.inflate(this.context, R.layout.spinner_popup_layout, null);
        this.setContentView(popupView);
        // -2 is WRAP_CONTENT. The transparent ColorDrawable leaves the look to the inflated
        // layout.
        this.setWidth(-2);
        this.setHeight(-2);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        View view = popupView.findViewById(R.id.spinner_list_view);
        ListView spinnerListView = (ListView)view;
        spinnerListView.setAdapter(new SpinnerAdapter(this.context, this.spinnerList));
        spinnerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                OnItemSelectListener<T> listener = SpinnerPopupWindow.this.selectListener;
                if (listener != null) {
                    // The adapter was given this same list, so the clicked position indexes it
                    // directly.
                    listener.onSelect(SpinnerPopupWindow.this.spinnerList.get(position));
                }

                SpinnerPopupWindow.this.dismiss();
            }
        });
    }

    public final void setSelectListener( OnItemSelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }

    public final void toggle( View parent) {
        if (!this.isShowing()) {
            // The width is set again on each opening, so the dropdown matches the anchor's current
            // width.
            this.setWidth(parent.getWidth());
            this.setHeight(-2);
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }

    }

    
    public SpinnerPopupWindow( Context context,  List<? extends T> mSpinnerList) {
        super(context);
        this.context = context;
        this.spinnerList = (List)mSpinnerList;
        this.initView();
    }


    public interface OnItemSelectListener<T> {
        void onSelect(T t);
    }
}
