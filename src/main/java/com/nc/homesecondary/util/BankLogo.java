package com.nc.homesecondary.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.common.utils.ImageLoader2;
import com.nc.homesecondary.R;

public class BankLogo {

    // Shows the logo for a bank code, falling back to a generic image.
    public static void setBankLogo(ImageView iv, String code) {
        // Null and empty codes both get the generic image, so switch never sees null and cannot
        // throw on it.
        if (TextUtils.isEmpty(code)) {
            ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_more);
        } else {
            // Codes match exactly and case-sensitively; "icbc" or a padded " ICBC" falls to
            // default.
            switch (code) {
                case "ICBC":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_gs);
                    break;
                case "ABC":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_ny);
                    break;
                case "BOC":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_zg);
                    break;
                case "CCB":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_js);
                    break;
                case "CMB":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_zs);
                    break;
                case "CMBC":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_ms);
                    break;
                case "HSBC":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_hf);
                    break;
                case "CEB":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_gd);
                    break;
                case "CIB":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_xy);
                    break;
                case "SPDB":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_pf);
                    break;
                case "CITIC":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_zx);
                    break;
                case "SDB":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_sf);
                    break;
                case "GDB":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_gf);
                    break;
                case "BCM":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_jt);
                    break;
                case "BCCB":
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_bj);
                    break;
                // Any code not listed gets the same generic image as an empty one, so new banks
                // need a case here and a drawable.
                default:
                    ImageLoader2.loadInto(iv.getContext(), iv, R.drawable.bank_more);
                    break;
            }
        }
    }
}
