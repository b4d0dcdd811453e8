/*
 * App entry point. It sets up shared services, then runs a four-tab screen whose tabs are
 * fragments created on first selection and afterwards kept, then hidden and shown by their title
 * tag. Selecting the fourth tab while no user name is saved also opens the login screen.
 */
package com.zenlefen.kotlinbox

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import com.zenlefen.kb_common.util.AppCommonUitl
import com.zenlefen.kb_common.util.KVUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_home.di.homeModule
import com.zenlefen.kb_home.ui.HomeFragment
import com.zenlefen.kb_me.di.meModule
import com.zenlefen.kb_me.ui.CollectFragment
import com.zenlefen.kb_navigation.di.naviModule
import com.zenlefen.kb_navigation.ui.NaviFragment
import com.zenlefen.kb_project.di.ProjectModule
import com.zenlefen.kb_project.ui.ProjectFragment
import com.zenlefen.kb_user.di.userModule
import com.zenlefen.kb_user.ui.LoginActivity
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The kotlinbox app's start and main screen: the home, project, navigation and me tabs. The me tab
 * asks for a login first while no user name is saved.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which can recreate saved fragments that need the stores and
        // Koin.
        start(application)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kotlinbox)
        val tabLayout = findViewById<TabLayout>(R.id.tab_main)
        // Tabs are added without selecting them, so the explicit select after the listener is
        // attached fires onTabSelected and shows the first tab.
        TITLES.forEach { tabLayout.addTab(tabLayout.newTab().setText(it), false) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        tabLayout.getTabAt(0)?.select()
    }

    private fun showTab(position: Int) {
        // The login screen opens on top, but the collect tab is still added or shown beneath it.
        if (position == 3 && KVUtil.getString("user_name") == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Every fragment is hidden first, so only the chosen tab is visible after the commit.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        // The title doubles as the tag. For example, a second visit to position 1 finds the
        // fragment tagged 项目 and shows it again with its state kept.
        val shown = supportFragmentManager.findFragmentByTag(TITLES[position])
        if (shown == null) {
            transaction.add(R.id.fl_main, newTab(position), TITLES[position])
        } else {
            transaction.show(shown)
        }
        transaction.commit()
    }

    private fun newTab(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> ProjectFragment()
            // Any position past 2 gives the collect tab.
            2 -> NaviFragment()
            else -> CollectFragment()
        }
    }

    companion object {
        /**
         * The order matches newTab's positions, and each title also serves as that tab's fragment
         * tag.
         */
        private val TITLES = listOf("首页", "项目", "导航", "我的")

        /**
         * What the kb packages need before their first screen (again on each call, harmlessly): the key-value store,
         * toasts, the application for AppCommonUitl, and Koin with their modules (unless another start
         * began Koin already).
         */
        fun start(app: Application) {
            MMKV.initialize(app)
            ToastUtil.init(app)
            AppCommonUitl.setApplication(app)
            if (GlobalContext.getOrNull() == null) {
                startKoin {
                    modules(homeModule, ProjectModule, meModule, naviModule, userModule)
                }
            }
        }
    }
}
