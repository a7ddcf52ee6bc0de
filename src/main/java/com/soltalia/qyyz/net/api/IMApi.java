/*
 * Fetches three paged relationship lists through IIMService. Each passes page, limit and the
 * stored business token in that order and reports through BaseApi.generateCallback.
 */
package com.soltalia.qyyz.net.api;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.net.model.result.FocusMe;
import com.soltalia.qyyz.net.model.result.MyFocus;
import com.soltalia.qyyz.net.service.IIMService;
import com.soltalia.qyyz.net.service.RequestService;

import java.util.List;

public class IMApi extends BaseApi {

    /**
     * Page comes before limit here, the reverse of GiftApi.giftNews, which takes limit first.
     */
    public static void qeuryMyFriends(int page, int limit, ResponseCallback<List<MyFocus>> callback){
        RequestService.get(IIMService.class).qeuryMyFriends(page,limit,AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void qeuryMyFocus(int page, int limit, ResponseCallback<List<MyFocus>> callback){
        RequestService.get(IIMService.class).qeuryMyFocus(page,limit,AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }


    /**
     * Unlike the other two, this list holds FocusMe rather than MyFocus.
     */
    public static void qeuryFocusMe(int page, int limit, ResponseCallback<List<FocusMe>> callback){
        RequestService.get(IIMService.class).qeuryFocusMe(page,limit,AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }
}
