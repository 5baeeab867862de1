/*
 * Zip combiner that packs the six detail-screen responses into one array, so that a single
 * observer can receive them together.
 */
package com.nc.fortuneteller.ui;

import com.core.bean.MasterDetailInfoBean;
import com.core.bean.MasterDetailsAllImageBean;
import com.core.bean.MasterDetailsBean_v_1_4;
import com.core.bean.MasterEvaluationListBean;
import com.core.bean.MasterIsFollowBean;
import com.core.bean.MasterServiceBean;

import io.reactivex.functions.Function6;

class DetailsCombiner implements Function6<MasterDetailsBean_v_1_4, MasterIsFollowBean, MasterDetailsAllImageBean, MasterDetailInfoBean, MasterServiceBean, MasterEvaluationListBean, Object[]> {

    final FortunetellerDetailsRepository repository;

    DetailsCombiner(FortunetellerDetailsRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object[] apply(MasterDetailsBean_v_1_4 details, MasterIsFollowBean follow, MasterDetailsAllImageBean images, MasterDetailInfoBean detailInfo, MasterServiceBean services, MasterEvaluationListBean evaluations) throws Exception {
        // The index order is a contract with DetailsSubscriber.onNext, which casts by position: 0
        // details, 1 follow, 2 images, 3 info, 4 services, 5 evaluations. Reordering here causes a
        // ClassCastException there.
        return new Object[]{details, follow, images, detailInfo, services, evaluations};
    }
}
