/*
 * Search field built from an inflated layout holding an EditText and a clear button. Every text
 * change toggles the clear button and sends the whole current text to the query listener. Clicking
 * the clear button empties the text, which in turn fires the listener with an empty query.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welnetro.teacher.R;

public class SearchView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private OnQuerySearchListener listener;
    private ImageView clearButton;
    private EditText editText;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with attachToRoot true, so its children belong to this
        // LinearLayout before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.search_view_layout, this, true);

        editText = findViewById(R.id.edit_text);
        clearButton = findViewById(R.id.clear_button);

        editText.addTextChangedListener(this);
        clearButton.setOnClickListener(this);

    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setOnQuerySearchListener(OnQuerySearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires onTextChanged, which hides the button and reports an empty
        // query.
        editText.setText("");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * INVISIBLE rather than GONE keeps the clear button's space, so the field width does not jump
     * as text appears or disappears.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 根据输入内容控制清空按钮
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);

        // The listener may be null until set; a query is sent on every change, including
        // deletions.
        if (listener != null) listener.onQuery(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface OnQuerySearchListener {
        void onQuery(String query);
    }
}
