/*
 * Shows a document or web page in a WebView, taking the address, content type and toolbar title
 * from the launching intent. PDF and Word files are opened through the Google Docs viewer; other
 * types load directly. Pulling to refresh reloads the same address. The swipe layout and progress
 * bar are public, and the ViewInWebViewClient is given this activity.
 */
package com.drarolia.brarinia.kotlin_activity

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.drarolia.brarinia.R

import app.core.ViewIds
import app.attendance.listeners.ViewInWebViewClient

class ViewInWebViewActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    /* Declare your variables */
    private var toolbar: Toolbar? = null
    /**
     * Defaults to "0", which matches none of the document types, so the path loads unchanged when
     * the extra is missing.
     */
    private var contentType = "0"
    private var title = ""
    private var path = ""

    private lateinit var webView : WebView
    lateinit var progressBar : ProgressBar
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    fun getSwipeRefreshLayout() = mSwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_webview)

        // Must run before setupToolbar, which shows the title, and before loadUrl, which uses the
        // path and content type.
        readIntentExtras()

        toolbar = findViewById(R.id.tool_bar)
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressbar)

        setupSwipeRefresh()
        setupToolbar()

        // Enable web settings
        webView.settings.apply {
            // JavaScript, zoom controls and wide-viewport fitting are switched on; file access,
            // the app cache and file-URL access are switched off.
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = true
            loadWithOverviewMode = true
            useWideViewPort = true
            allowFileAccess = false
            setAppCacheEnabled(false)
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        webView.webViewClient = ViewInWebViewClient(this)

        loadUrl(path, contentType)
    }

    override fun onRefresh() {
        loadUrl(path, contentType)
    }

    private fun loadUrl(path: String, nType: String) {
        var URL = path
        // Every load turns the spinner on, including pull-to-refresh; nothing in this class turns
        // it off.
        mSwipeRefreshLayout.isRefreshing = true

        // For example nType "pdf" with path "files/a.pdf" loads the viewer address ending in
        // url=files/a.pdf, while "html" loads the path itself.
        if (nType == "pdf" || nType == "doc" || nType == "docx") {
            URL = "http://docs.google.com/gview?embedded=true&url=$path"
        }

        webView.loadUrl(URL)
    }

    private fun readIntentExtras() {
        try {
            // If extras are null, the !! throws and all three fields keep their defaults.
            contentType = intent.extras!!.getString("nType")
            title = intent.extras!!.getString("nTitle")
            path = intent.extras!!.getString("nPath")
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun setupSwipeRefresh() {
        // Set up Swipe Refresh Layout
        mSwipeRefreshLayout = findViewById(R.id.swipe_container)
        // This activity handles the pull and reloads the current path through onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(resources , R.color.white , null))
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_text_color
        )
    }

    private fun setupToolbar() {
        findViewById<TextView>(ViewIds.toolBarTitle)?.text = title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.setNavigationIcon(ResourcesCompat.getDrawable(resources , R.drawable.ic_cancel , null))
        toolbar?.invalidate()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // Closes the viewer; super is still called afterwards.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
