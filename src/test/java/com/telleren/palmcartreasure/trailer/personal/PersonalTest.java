/*
 * Tests the personal-info screen by taking PersonalFragment from fl_content of PersonalActivity.
 * User 202 sees the name, gender and mobile the server returns, and the request's userid is
 * checked. Users 401 and 999 get the server's refusal as a toast, and the mobile field stays
 * empty.
 */
package com.telleren.palmcartreasure.trailer.personal;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** 个人信息: the signed-in user's details from the server, or the server's refusal. */
public class PersonalTest extends AppTestSupport {

    private PersonalFragment open() {
        return (PersonalFragment) launch(PersonalActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fl_content);
    }

    @Test
    public void theUsersGenderAndMobileLoad() {
        loginAs("202", 1010);
        PersonalFragment personal = open();
        idleUntil(() -> personal.tvMobile.getText().length() > 0);
        assertEquals(Arrays.asList("孙小明", "男", "13800000202"), Arrays.asList(personal.mToolbar.getTitle().toString(),
                personal.tvGender.getText().toString(), personal.tvMobile.getText().toString()));
        // The user id travels as the "userid" parameter of the personalinfo request.
        assertEquals("202", server.lastRequest("user/personalinfo").param("userid"));
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        loginAs("401", 1020);
        PersonalFragment old = open();
        idleUntil(() -> "请更新到最新版本 2.0.0".equals(lastToast()));
        // A refused load leaves the fields unset.
        assertEquals("", old.tvMobile.getText().toString());

        loginAs("999", 1010);
        open();
        idleUntil(() -> "用户不存在".equals(lastToast()));
    }
}
