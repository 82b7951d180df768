/*
 * Builds the icon request list off the main thread. It first joins the component attribute of
 * every item element in the appfilter.xml asset into one string. It then queries all launcher
 * activities, sorts them by display name and keeps each one whose component is not found in that
 * string. Kept apps are added to the fragment's items list as request entries. On the main thread
 * it hides the progress bar and either attaches a RequestAdapter over the items or shows a failure
 * toast.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welmelio.dashboard.material.adapters.RequestAdapter;
import com.welmelio.dashboard.material.items.RequestItem;
import com.torritec.flatty.iconpack.R;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class RequestLoadTask extends AsyncTask<Void, Void, Boolean> {

    final FragmentRequest request;

    RequestLoadTask(FragmentRequest request) {
        this.request = request;
    }
    /**
     * This runs on a background thread and returns whether both the appfilter parse and the app
     * query succeeded.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {
        return loadApps(voids);
    }

    /**
     * AsyncTask delivers this on the main thread, which is where the view updates in showResult
     * belong.
     */
    @Override
    protected void onPostExecute(final Boolean success){
        showResult(success);
    }

    @Override
    protected void onPreExecute()
    {
        // The progress bar is shown on the main thread before the background work starts.
        super.onPreExecute();
        //  Show progress bar
        request.progress.setVisibility(View.VISIBLE);
    }

    /**
     * @param voids Void value
     * @return Returns true or false depending on if we got your information
     */
    protected Boolean loadApps(Void... voids) {
        // Component values are appended with no separator, so the later match relies on the
        // ComponentInfo{...} braces to mark where each component starts and ends.
        StringBuilder appfilter = new StringBuilder();
        InputStream appfilterinput = null;
        try
        {
            //  Read from appfilter
            appfilterinput = request.getActivity().getAssets().open("appfilter.xml");
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.parse(appfilterinput);
            // getElementsByTagName collects item elements at any depth in the document, in
            // document order.
            NodeList nodeList = document.getElementsByTagName("item");
            for (int i = 0; i < nodeList.getLength(); i++)
            {
                Node node = nodeList.item(i);
                if(node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element e = (Element) node;
                    appfilter.append(e.getAttribute("component"));
                }
            }
        }
        catch (Exception e)
        {
            // Any error while opening or parsing appfilter.xml ends the task with false before any
            // apps are queried, so the items list is left unchanged.
            Log.d("FragmentRequest", Log.getStackTraceString(e));
            return false;
        }
        finally
        {
            try
            {
                // The finally block closes the stream on both paths. An error while closing is
                // only logged and does not change the result.
                if (appfilterinput != null) appfilterinput.close();
            }
            catch (Exception e)
            {
                Log.d("FragmentRequest", Log.getStackTraceString(e));
            }
        }

        //  Get apps from intent
        Intent gettingapps = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try
        {
            // GET_RESOLVED_FILTER is passed, and each result describes one launcher activity.
            List<ResolveInfo> apps = request.getActivity().getPackageManager().queryIntentActivities(gettingapps, PackageManager.GET_RESOLVED_FILTER);
            try
            {
                // If sorting fails, the error is logged and the apps are used in the order the
                // query returned them.
                Collections.sort(apps, new ResolveInfo.DisplayNameComparator(request.getActivity().getPackageManager()));
            }
            catch (Exception e)
            {
                Log.d("FragmentRequest", Log.getStackTraceString(e));
            }
            for (ResolveInfo ri : apps)
            {
                // The label is loaded from the app's own resources to give the name shown in the
                // list.
                String label = ri.activityInfo.loadLabel(request.getActivity().getPackageManager()).toString();
                // The check below searches the joined appfilter text for this package/activity
                // form inside ComponentInfo{...}, so only a whole component matches.
                String componentName = ri.activityInfo.packageName + "/" + ri.activityInfo.name;
                // The store link uses only the package name, so several launcher activities from
                // one package share the same link.
                String playstoreLink = "https://play.google.com/store/apps/details?id=" + ri.activityInfo.packageName;
                //  Not request if it's in appfilter
                if (!appfilter.toString().contains("ComponentInfo{" + componentName + "}"))
                {
                    //	Add request
                    RequestItem item = new RequestItem(label, componentName, playstoreLink, request.toBitmap(request.getActivityIcon(ri)), request.dashboardData.isRequested(componentName), false);
                    // Entries are appended to the fragment's existing list, and each one carries
                    // its requested flag from dashboardData.
                    request.items.add(item);
                }
            }
            // The result is true even when every app is already in appfilter and nothing was
            // added.
            return true;
        }
        catch ( Exception e)
        {
            Log.d("FragmentRequest", Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Runs on the main thread from onPostExecute with the background result.
     */
    protected void showResult(Boolean valid) {
        super.onPostExecute(valid);

        // The spinner is hidden in its own try block, so an error here does not stop the list from
        // being updated.
        try {
            //	Hide loading spinner
            request.progress.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.d("FragmentRequest", Log.getStackTraceString(e));
        }

        //	Update Look
        try {
            // On success the list is rebuilt over the accumulated items; on failure only a toast
            // is shown.
            if (valid) {
                //  Populates the list with the requests
                request.requestAdapter = new RequestAdapter(request.getActivity(), request.items);
                request.requestlist.setAdapter(request.requestAdapter);
            } else {
                Toast.makeText(request.getActivity(), request.getActivity().getResources().getString(R.string.iconrequest_failed), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d("FragmentRequest", Log.getStackTraceString(e));
        }
    }
}
