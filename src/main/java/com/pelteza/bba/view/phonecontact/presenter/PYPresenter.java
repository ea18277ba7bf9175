package com.pelteza.bba.view.phonecontact.presenter;

import android.text.TextUtils;

import com.pelteza.bba.view.main.bean.PhoneInfoBean;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Local search of the contact list by name or by the pinyin initials of the name ("zs" finds
 * 张三). Results are grouped by the initial letter of the name, A to Z, then "#" for names that
 * start with anything else.
 */
public class PYPresenter {

    // GB2312 codes where each pinyin initial's first-level characters begin (they are sorted by
    // pinyin); the letters without Chinese syllables (I, U, V) are skipped.
    private static final int[] GB_BOUNDARIES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] GB_LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'};

    private PhoneContactActivity mActivity;

    public PYPresenter(PhoneContactActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Filters the full list by the activity's search text and shows the result.
     */
    public void getSortFilterList() {
        String filter = mActivity.getFilterString();
        List<PhoneInfoBean> source = mActivity.getSortModelListTotal();
        List<PhoneInfoBean> result = new ArrayList<>();
        if (source != null) {
            if (TextUtils.isEmpty(filter)) {
                result.addAll(source);
            } else {
                String upperFilter = filter.toUpperCase(Locale.getDefault());
                for (PhoneInfoBean bean : source) {
                    String name = bean.getName() == null ? "" : bean.getName();
                    if (name.toUpperCase(Locale.getDefault()).contains(upperFilter)
                            || getInitials(name).contains(upperFilter)) {
                        result.add(bean);
                    }
                }
            }
        }
        Collections.sort(result, new Comparator<PhoneInfoBean>() {
            @Override
            public int compare(PhoneInfoBean o1, PhoneInfoBean o2) {
                String l1 = getSortLetter(o1.getName());
                String l2 = getSortLetter(o2.getName());
                if (l1.equals(l2)) {
                    return 0;
                }
                if ("#".equals(l1)) {
                    return 1;
                }
                if ("#".equals(l2)) {
                    return -1;
                }
                return l1.compareTo(l2);
            }
        });
        mActivity.showListView(result);
    }

    private String getSortLetter(String name) {
        String initials = getInitials(name == null ? "" : name);
        if (initials.length() > 0 && initials.charAt(0) >= 'A' && initials.charAt(0) <= 'Z') {
            return initials.substring(0, 1);
        }
        return "#";
    }

    /**
     * Upper-case initials: a letter stays itself, a Chinese character gives its pinyin initial,
     * anything else is kept as it is.
     */
    private String getInitials(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            sb.append(getInitial(name.charAt(i)));
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    private char getInitial(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length < 2) {
            return c;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < GB_BOUNDARIES[0] || code >= GB_BOUNDARIES[GB_BOUNDARIES.length - 1]) {
            return c;
        }
        for (int i = GB_LETTERS.length - 1; i >= 0; i--) {
            if (code >= GB_BOUNDARIES[i]) {
                return GB_LETTERS[i];
            }
        }
        return c;
    }
}
