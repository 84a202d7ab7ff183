/*
 * Runs the Wi-Fi page: it shows the current network name, the coin balance from queryInfo and a
 * fixed ranking list, and opens pages from two cards and a settings link. onViewCreated registers
 * the list binder, wires listeners and fills the list. onResume starts a five-second network poll
 * through WifiStateMapper and requests coin info, and onStop disposes the poll. Both streams
 * deliver on the main thread into views found through findCachedView, whose lookups stay stored
 * until onDestroyView.
 */
package com.ju.cai.calendar.cn.fragment;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.activitys.BingoFlipWebActivity;
import com.ju.cai.calendar.cn.activitys.CoinWheelWebActivity;
import com.ju.cai.calendar.cn.analytics.Navigator;
import com.ju.cai.calendar.cn.base.BaseFragment;
import com.ju.cai.calendar.cn.model.TaskTitleItemBinder;
import com.ju.cai.calendar.cn.model.WiFiSimpleInfo;
import com.ju.cai.calendar.cn.network.UserApiProvider;
import com.ju.cai.calendar.cn.network.apis.CoinInfoData;
import com.fenririx.android.common.network.HttpResultTransformer;
import com.pribelio.supercleanmaster.utils.RecordHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public final class WifiFragment extends BaseFragment {
    /**
     * Id-to-View map shared by every lookup here; emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * The adapter and items outlive the view, so a recreated view reuses them instead of building
     * new ones.
     */
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private Items items = new Items();
    /**
     * Holds the running poll. It starts as an empty CompositeDisposable so the dispose calls in
     * startWifiPolling and onStop have something to act on before any poll exists.
     */
    private Disposable disposable = new io.reactivex.disposables.CompositeDisposable();
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final WifiFragment createInstance() {
            return new WifiFragment();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Shows the name when connected, else the disconnected string resource; the mapper sends an
     * empty name when disconnected, so that value goes unused. With no view the update is dropped.
     */
    private final void applyWifiState(boolean connected, String wifiValue) {
        TextView wifiView = (TextView) findCachedView(R.id.tv_wifi_name);
        if (wifiView != null) {
            wifiView.setText(connected ? wifiValue : getString(R.string.str_wifi_disconnected));
        }
    }

    // Fills the ranking list with fixed entries.
    private final void loadSampleData() {
        // This is the same list the adapter holds after setItems, so clearing it first keeps a
        // second onViewCreated from doubling the twenty entries.
        this.items.clear();

        for (WiFiSimpleInfo item :
                CollectionsKt.listOf(
                        new WiFiSimpleInfo[]{new WiFiSimpleInfo("晨光漫步", 996), new WiFiSimpleInfo("130****0001", 715), new WiFiSimpleInfo("青石听雨", 613), new WiFiSimpleInfo("130****0002", 612), new WiFiSimpleInfo("云朵。", 575), new WiFiSimpleInfo("130****0003", 567), new WiFiSimpleInfo("星河远航", 559), new WiFiSimpleInfo("晚霞如画", 554), new WiFiSimpleInfo("清泉流响", 552), new WiFiSimpleInfo("130****0004", 518), new WiFiSimpleInfo("竹林深处", 493), new WiFiSimpleInfo("橘子汽水", 468), new WiFiSimpleInfo("130****0005", 430), new WiFiSimpleInfo("糖果饼干", 416), new WiFiSimpleInfo("夏日的海边。", 416), new WiFiSimpleInfo("柠檬茶", 334), new WiFiSimpleInfo("130****0006", 206), new WiFiSimpleInfo("130****0007", 191), new WiFiSimpleInfo("月下独酌", 154), new WiFiSimpleInfo("快乐的兔子", 113)})
        ) {
            this.items.add(item);
        }

        for (Object x :
                items) {
            Log.e("dasdasd", x.toString());
        }

        // The whole list was replaced, so the whole list is redrawn.
        this.adapter.setItems(items);
        this.adapter.notifyDataSetChanged();
    }

    // Polls the network state every five seconds once location permission is granted.
    private final void startWifiPolling() {
        if (getContext() != null) {
            Context context = getContext();
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            // Without the permission no poll starts, and onStop already disposed the last one, so
            // the name view keeps the text it last showed.
            if (ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The interval emits at once and then every 5 seconds, so the first state arrives with
            // no delay. doOnError only logs: the error still ends the stream, so polling stops
            // until the next onResume. A poll left from a resume without a stop is ended first.
            this.disposable.dispose();
            Disposable timer = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(WifiStateMapper.instance)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(ErrorLogger.instance)
                    .subscribe(new io.reactivex.functions.Consumer() {
                        public void accept(Object value) {
                            this.showWifiState((Pair) value);
                        }

                        // Runs on the main thread: first is the connected flag, second the network
                        // name.
                        public final void showWifiState(Pair pair) {
                            applyWifiState(((Boolean) pair.getFirst()).booleanValue(), (String) pair.getSecond());
                        }
                    }, ErrorLogger.instance);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(timer, "Observable.interval(0, 5… it.second)\n            }");
            this.disposable = timer;
        }
    }

    /**
     * Runs from onViewCreated; each listener is attached only if its view is found. Both cards
     * start their activity from getActivity with no extras, while the settings link goes through
     * Navigator.
     */
    private final void setupListeners() {
        ConstraintLayout cardOne = (ConstraintLayout) findCachedView(R.id.wifi_card1);
        if (cardOne != null) {
            cardOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent(getActivity(), BingoFlipWebActivity.class);
                    startActivity(intent);
                }
            });
        }

        ConstraintLayout cardTwo = (ConstraintLayout) findCachedView(R.id.wifi_card2);
        if (cardTwo != null) {
            cardTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent(getActivity(), CoinWheelWebActivity.class);
                    startActivity(intent);
                }
            });
        }

        TextView settingsView = (TextView) findCachedView(R.id.settings);
        if (settingsView != null) {
            settingsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Navigator.instance.openFxckGxb(getContext(), "type_user_agreement");
                }
            });
        }

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);

        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(true);
        }

        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);

        if (recyclerView != null) {
            // The adapter is attached here, before loadSampleData fills it, so the later
            // notifyDataSetChanged reaches this RecyclerView.
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Misses search the current root and store the result; before the view exists it returns null,
     * and every caller in this class checks for that.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_wifi, container, false);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a recreated view does not get stale
        // references.
        this.clearViewCache();
    }

    public void onResume() {
        super.onResume();
        RecordHelper.APPMePageShow();
        this.startWifiPolling();
        // Each resume sends a new queryInfo request, composed with HttpResultTransformer; the
        // result, cast to CoinInfoData, arrives on the main thread, and failures go to
        // StackTraceLogger.
        UserApiProvider.INSTANCE.getUserApi().queryInfo().compose(new HttpResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            public void accept(Object value) {
                this.showGoldTotal((CoinInfoData) value);
            }

            public final void showGoldTotal(CoinInfoData coinInfoData) {
                TextView goldTotalView = (TextView) findCachedView(R.id.tv_gold_total);
                if (goldTotalView != null) {
                    // The balance is shown in its plain string form; for example 1200 becomes
                    // "1200".
                    goldTotalView.setText(String.valueOf(coinInfoData.getCoinsBalance()));
                }

            }
        }, StackTraceLogger.instance);
    }

    public void onStop() {
        super.onStop();
        // Ends the poll while the fragment is not visible; the next onResume starts a new one.
        this.disposable.dispose();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The binder is registered before any items are set, so the adapter can bind every
        // WiFiSimpleInfo that loadSampleData adds after setupListeners.
        this.adapter.register(WiFiSimpleInfo.class, new TaskTitleItemBinder());
        this.setupListeners();
        this.loadSampleData();
    }
}
