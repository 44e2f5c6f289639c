/*
 * Response for one page of message detail: the payload holds the message list and a next-page
 * marker. MessageDetailPresenter and MessageFlashbackPresenter pass only getMsgList() to their
 * views and never read nextpage.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

public class MessageDetailRequestModel extends BaseClassResultBean <MessageDetailRequestModel.Object>{
    public class Object{
        private ArrayList<MessageParameterModel> msgList;

        private String nextpage;

        public String getNextpage() {
            return nextpage;
        }

        public void setNextpage(String nextpage) {
            this.nextpage = nextpage;
        }

        public ArrayList<MessageParameterModel> getMsgList() {
            return msgList;
        }

        public void setMsgList(ArrayList<MessageParameterModel> msgList) {
            this.msgList = msgList;
        }
    }
}
