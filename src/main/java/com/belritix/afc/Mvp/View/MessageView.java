/*
 * Message list screen callbacks: loaded messages, results of a status change and a consent action,
 * and failure text.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.MessageParameterModel;
import com.belritix.afc.Mvp.Model.MessageRequestModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.ok.mvp.publishlibaray.base.BaseView;

import java.util.ArrayList;

//消息列表
public interface MessageView extends BaseView {
    void getMessageListSuccess(ArrayList<MessageParameterModel> listItems);
    void modifyMessageStatus(NullObjectModel nullObjectModel);
    void getConsentOut(NullObjectModel nullObjectModel);
    void getMessageListFailed(String msg);
    /**
     * Takes the whole request model rather than only a message, unlike getMessageListFailed.
     */
    void getMessageNoList(MessageRequestModel messageRequestModel);
}
