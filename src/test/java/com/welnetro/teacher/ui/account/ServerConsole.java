package com.welnetro.teacher.ui.account;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the school server replacement prints (the SMS codes it "sends", the login logs), read by the tests. */
public final class ServerConsole {
    private static final ByteArrayOutputStream seen = new ByteArrayOutputStream();

    static {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                seen.write(b);
            }
        }, true));
    }

    public static synchronized String text() {
        return new String(seen.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The last verification code sent to this phone for this type, or null. */
    public static String code(String phone, int type) {
        Matcher m = Pattern.compile("SMS to " + phone + " \\(type " + type + "\\): verification code (\\d+)").matcher(text());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }
}
