package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the uuzuche zxing library's scanner screen (not served by Maven Central): a small
 * working stand-in written from the app's calls. A camera isn't rebuilt here: the text to hand
 * back as scanned is given to this activity as the {@link CodeUtils#RESULT_STRING} extra (a test
 * or another caller puts it there). The result carries {@link CodeUtils#RESULT_TYPE} =
 * {@link CodeUtils#RESULT_SUCCESS} and the text, or {@link CodeUtils#RESULT_FAILED} when no text
 * was given, as the real scanner's result does.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(CodeUtils.RESULT_STRING);
        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, text);
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        }
        Intent result = new Intent();
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }
}
