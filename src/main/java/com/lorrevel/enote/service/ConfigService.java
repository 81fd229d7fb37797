/*
 * When created, posts the hot-list request and saves the share image. It then handles the hot-list
 * reply: on success it replaces the locally stored labels with the server's list, otherwise it
 * shows the server's message.
 */
package com.lorrevel.enote.service;

import com.lorrevel.base.http.component.HttpService;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.enote.api.HotListApi;
import com.lorrevel.enote.database.HotDatabase;
import com.lorrevel.enote.entity.ProductLabel;
import com.lorrevel.enote.entity.ShareImage;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.MyApp;
import com.lorrevel.enote.utils.ToastUtils;

import java.util.ArrayList;

public class ConfigService extends HttpService {

    @Override
    public void onCreate() {
        super.onCreate();
        doHotListTask();
        doSaveShareLogo();
    }

    private void doHotListTask() {

        // run() is called directly on the anonymous Runnable, so the work executes on the thread
        // running onCreate rather than on a new thread.
        new Runnable() {

            @Override
            public void run() {
                doPost(Globals.getUrl(), HotListApi.getParams(), HotListApi.TAG);
            }
        }.run();
    }



    private void doSaveShareLogo() {
        new Runnable() {

            @Override
            public void run() {
                ShareImage.saveImage();
            }
        }.run();
    }





    @Override
    public void onResponse(final ApiResult result, int actionId) {
        switch (actionId) {
            case HotListApi.TAG:
                // Code 0 is treated as success; any other code only shows the message and leaves
                // the stored labels as they were.
                if(result.getCode() == 0) {
                    new Runnable() {

                        @Override
                        public void run() {
                            ArrayList<ProductLabel> labels = ProductLabel.constructList(result.getData());
                            // Clearing before inserting leaves the table holding exactly the
                            // latest list, not old and new labels mixed.
                            new HotDatabase(MyApp.getContext()).deleteAll();
                            new HotDatabase(MyApp.getContext()).bulkInsert(labels);

                        }
                    }.run();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                break;
        }
    }


}
