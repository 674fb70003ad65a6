/*
 * Shows one notice: its title, an optional attachment row with a file name and type icon, and its
 * HTML body in a WebView. onCreate reads the intent extras first, then finds the views and fills
 * them from those fields, so the title, file name and icon all come from values readIntentExtras
 * stored. The attachment row's click listener and the WebView client both receive this activity,
 * and the companion accessors let such outside code read the private type, title and path.
 */
package com.drarolia.brarinia.kotlin_activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.core.ViewIds
import app.attendance.listeners.NoticeDetailsClickListener
import app.attendance.listeners.NoticeWebViewClient
import com.drarolia.brarinia.R
import base.locale.util.LocaleHelper

class NoticeDetailsActivity : AppCompatActivity()  {

    private var toolbar: Toolbar? = null
    private var titleView: TextView? = null
    private var urlView: TextView? = null
    private var urlLayout: LinearLayout? = null
    private var typeIcon: ImageView? = null
    private lateinit var webview: WebView
    var progressBar: ProgressBar? = null
    /**
     * These default to empty strings, so the views show nothing when an extra is absent; type is
     * non-null, and "-1" hides the attachment row.
     */
    private var title: String? = ""
    private var path: String? = ""
    private var type = ""
    private var details: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_noticeboard_details)
        // This must run before the views are filled, because title, path and type are read below.
        readIntentExtras()
        toolbar = findViewById(R.id.tool_bar)
        urlLayout = findViewById(R.id.layoutUrl)
        webview = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressbar)
        titleView = findViewById(R.id.tvTitleNotice)
        titleView?.text = title
        urlView = findViewById(R.id.tvUrl)
        typeIcon = findViewById(R.id.imtype)
        // The greedy match strips everything through the last slash, so "files/notices/a.pdf"
        // becomes "a.pdf". A path with no slash is kept whole, and a null path gives null.
        val fileName = path?.replace(".+/".toRegex(), "")
        if (type == "-1") urlLayout?.visibility = View.GONE else run {
            urlLayout?.visibility = View.VISIBLE
            urlView?.text = fileName
            // Matching is exact and case-sensitive, so "PDF" or an empty type falls through to the
            // generic icon.
            typeIcon?.setImageResource(
                when (type) {
                    "pdf" -> R.drawable.ic_pdf
                    "jpg", "png", "jpeg" -> R.drawable.ic_jpg
                    "doc", "docx" -> R.drawable.ic_doc
                    else -> R.drawable.ic_other
                }
            )
        }
        // This is called after urlView is found; before that, the safe call would attach no
        // listener.
        setUpUrlClick()
        setUpToolbar()
        webview.settings.javaScriptEnabled = true
        webview.settings.builtInZoomControls = true
        webview.settings.displayZoomControls = true
        webview.settings.loadWithOverviewMode = true
        webview.settings.useWideViewPort = true
        webview.settings.allowFileAccess = false
        webview.settings.setAppCacheEnabled(false)
        webview.settings.allowFileAccessFromFileURLs = false
        webview.settings.allowUniversalAccessFromFileURLs = false
        // The page starts at 50 percent scale, and the built-in zoom controls set above let the
        // user enlarge it.
        webview.setInitialScale(50)
        webview.webViewClient = NoticeWebViewClient(this)
        // The details extra is passed in as the page content itself, with MIME type text/html.
        webview.loadData(details, "text/html", "UTF-8")
    }

    private fun setUpToolbar() {
        val toolbarTitle = findViewById<TextView>(ViewIds.toolBarTitle)
        toolbarTitle?.text=resources.getString(R.string.notice_details)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_cancel, null)
        toolbar?.invalidate()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    private fun readIntentExtras() {
        try {
            // Each line throws if extras are missing, and the type line also throws on a missing
            // nType. The catch then leaves this field and every later one at its default.
            details = intent.extras!!.getString("nDetails")
            type = intent.extras!!.getString("nType")!!
            title = intent.extras!!.getString("nTitle")
            path = intent.extras!!.getString("nPath")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpUrlClick() {
        urlView?.setOnClickListener(NoticeDetailsClickListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Up finishes the activity, and the item is still passed on to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic fun getType(activity: NoticeDetailsActivity) = activity.type
        @JvmStatic fun getTitle(activity: NoticeDetailsActivity) = activity.title
        @JvmStatic fun getPath(activity: NoticeDetailsActivity) = activity.path
    }
}
