/*
 * Wraps a list of messages in the base result bean; the payload exposes it through getMessages,
 * which returns null until the list is set.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

public class MessageRequestModel extends BaseClassResultBean<MessageRequestModel.Object>{
    public class Object{
        private ArrayList<MessageParameterModel> messages;

        public ArrayList<MessageParameterModel> getMessages() {
            return messages;
        }

        public void setMessages(ArrayList<MessageParameterModel> messages) {
            this.messages = messages;
        }
    }
}
