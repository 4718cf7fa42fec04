/*
 * Fetches the FAQ categories from the URL in the faq_url string resource and hands them to the
 * attached view. The request runs on a new thread and results are delivered on the Android main
 * thread, so the view is only touched there.
 */
package com.teldelix.consumerapp.faq.presenters;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.faq.models.FAQ;
import com.teldelix.consumerapp.faq.services.FAQService;
import com.teldelix.consumerapp.faq.views.FAQActivityView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FAQPresenter extends MvpBasePresenter<FAQActivityView> {

    private Context context;
    private FAQService faqService;

    public FAQPresenter(Context context, FAQService faqService) {
        this.context = context;
        this.faqService = faqService;
    }

    public void getFAQData() {
        faqService
                .getFAQs(context.getString(R.string.faq_url))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FAQ>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, not only a timeout, shows the timeout toast, and the
                        // attached check skips UI work once the view has gone.
                        if (isViewAttached()) {
                            getView().showTimeoutToast();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<FAQ> faqList) {
                        // The whole category list arrives in one emission and builds every tab at
                        // once.
                        if (isViewAttached()) {
                            getView().initializeFAQView(faqList);
                        }
                    }
                });
    }
}
