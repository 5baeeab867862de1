/*
 * A static placeholder screen: it inflates frag_chat_temp, puts a prompt containing WECHAT_ID into
 * its text view, and gives the copy button a CopyWechatClickListener bound to this fragment.
 */
package prinonia.chat.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;

import prinonia.nc.chat.R;

public class ChatTempFragment extends BaseFragment {

    static final String WECHAT_ID = "wechat_demo";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_chat_temp, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txt = (TextView) view.findViewById(R.id.txt);
        // The %s is filled from WECHAT_ID, so changing the constant changes the shown ID.
        txt.setText(String.format("请添加微信%s，进行在线咨询沟通", WECHAT_ID));
        view.findViewById(R.id.copy).setOnClickListener(new CopyWechatClickListener(this));

    }

}
