/*
 * Checks BusinessUtil's formatting helpers on plain inputs: star counts scaled to units, thousands
 * or ten thousands, image paths joined to file URLs, gender-based default introductions, profile
 * labels, and the labels for marriage and yes/no choices.
 */
package com.soltalia.qyyz.utils;

import static org.junit.Assert.assertEquals;

import com.soltalia.common.ui.widget.addressselector.AddressSelectorLoader;
import com.soltalia.qyyz.model.User;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusinessUtilTest {

    @Test
    public void starsAreShownInUnitsThousandsAndTenThousands() {
        assertEquals("999个", BusinessUtil.starsTansform(999));
        // 1250 is 1.25 thousand and shows as 1.2, with one decimal place that is not rounded half
        // up; 25000 is 2.5 ten-thousands.
        assertEquals("1.2千", BusinessUtil.starsTansform(1250));
        assertEquals("2.5万", BusinessUtil.starsTansform(25000));
    }

    @Test
    public void postImagesBecomeFileUrls() {
        // Each comma-separated path is appended to the file host; an empty string gives an empty
        // list rather than one empty entry.
        assertEquals(Arrays.asList("https://files.example/a.jpg", "https://files.example/b.jpg"),
                BusinessUtil.getShaiShaiImages("/a.jpg,/b.jpg"));
        assertEquals(0, BusinessUtil.getShaiShaiImages("").size());
    }

    @Test
    public void emptyIntroductionFollowsGender() {
        String male = BusinessUtil.getShowBreif(RuntimeEnvironment.getApplication(), 1, "");
        String female = BusinessUtil.getShowBreif(RuntimeEnvironment.getApplication(), 2, null);
        assertEquals("他很懒，还没有填写自我介绍", male);
        assertEquals("她很懒，还没有填写自我介绍", female);
        assertEquals("hello", BusinessUtil.getShowBreif(RuntimeEnvironment.getApplication(), 1, "hello"));
    }

    @Test
    public void profileTabsShowOnlyKnownCarHouseAndHeight() {
        // Loading the address data first is what lets the residence code be turned into a city
        // name.
        AddressSelectorLoader.load(RuntimeEnvironment.getApplication());
        User user = new User();
        user.setResidenceCity(330100);
        user.setMarriage(1);
        user.setAge("28");
        user.setCar(1);
        user.setHouse("3");
        user.setHeight(0);
        // Marriage and age come first; the unset birthplace still gets its label with nothing
        // after it, car 1 shows as bought, while house 3 and height 0 add no entry.
        assertEquals(Arrays.asList("未婚", "28岁", "居住地：杭州市", "出生地：", "已购车"),
                BusinessUtil.getUserProfileTab(user));
    }

    @Test
    public void marriageAndYesNoLabelsFollowTheirIds() {
        assertEquals(Arrays.asList("未婚", "已婚", "离异", "不限"), Arrays.asList(BusinessUtil.getMarriageSelection(1),
                BusinessUtil.getMarriageSelection(2), BusinessUtil.getMarriageSelection(3), BusinessUtil.getMarriageSelection(4)));
        assertEquals(Arrays.asList("是", "否", "不限"), Arrays.asList(BusinessUtil.getCommonSelection(BusinessUtil.True),
                BusinessUtil.getCommonSelection(BusinessUtil.False), BusinessUtil.getCommonSelection(3)));
    }
}
