/*
 * Success-list and failure-message callbacks for message history. This one does not extend
 * BaseView.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.MessageParameterModel;

import java.util.ArrayList;

//消息回溯
public interface MessageFlashbackView {
    void getMessageListSuccess(ArrayList<MessageParameterModel> listItems);

    void getMessageListFailed(String msg);
}
