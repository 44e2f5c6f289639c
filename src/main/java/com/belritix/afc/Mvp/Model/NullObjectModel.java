/*
 * Result wrapper whose payload has no fields, used for calls that return only a status.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

public class NullObjectModel extends BaseClassResultBean<NullObjectModel.Object> {

    public class Object{

    }
}
