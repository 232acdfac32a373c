/*
 * Downloads the show page and turns each listed spot into a TDSShow, returned through an RxJava
 * Single. parseShows scans every show box on the page and looks each normalized title up through
 * ShowLookup. It uses the page image only when the lookup gave none, and sets the schedule text
 * from the spot's run time.
 */
package kk.tds.waittime.attraction;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Single;

import java.text.Normalizer;
import java.util.ArrayList;

import kk.tds.waittime.R;
import kk.tds.waittime.util.ShowLookup;
import kk.tds.waittime.util.StatusText;
import kk.tds.waittime.model.TDSShow;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ShowParser extends HttpHelper {

    /**
     * The network call runs on subscription, and any failure in fetching or parsing is passed to
     * onError.
     */
    public static Single<ArrayList<TDSShow>> fetchShows(Context context) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(parseShows(context, Jsoup.connect(context.getString(R.string.api_show)).get().html()));
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    private static ArrayList<TDSShow> parseShows(Context context, String html) {
        ArrayList<TDSShow> shows = new ArrayList<>();
        Document doc = Jsoup.parse(html);

        // Unlike the restaurant parser, this scans every matching box, not just the first one.
        Elements waitTimeList = doc.getElementsByClass("wbox sea show1");
        for (Element waitTime : waitTimeList) {
            // Only the first list of each box is used.
            Elements spotsList = waitTime.getElementsByClass("wait-time sort");
            Element spots = spotsList.first();
            if (spots != null) {
                Elements spotsListItems = spots.getElementsByTag("li");
                for (Element spotsListItem : spotsListItems) {
                    Elements linksInSpot = spotsListItem.getElementsByTag("a");
                    for (Element link : linksInSpot) {
                        Elements spotList = link.getElementsByClass("spot");
                        for (Element spot : spotList) {
                            // This default object is kept and added when the spot has no "about"
                            // title.
                            TDSShow show = new TDSShow();

                            Elements aboutList = spot.getElementsByClass("about");
                            for (Element about : aboutList) {
                                Elements titleList = about.getElementsByClass("atrac1");
                                Element title = titleList.first();
                                if (title != null) {
                                    String showName = Normalizer.normalize(title.ownText(), Normalizer.Form.NFKC);
                                    // The lookup result replaces the object, and a later title in
                                    // the same spot would replace it again.
                                    show = ShowLookup.findShowByName(context, showName);
                                }
                            }

                            // An empty title gives no show, so the entry is skipped.
                            if (show == null) continue;

                            // Fallback if no static resources available.
                            if (TextUtils.isEmpty(show.getImage())) {
                                Elements imgsInSpot = spot.getElementsByClass("imgs");
                                for (Element imgInSpot : imgsInSpot) {
                                    Elements imgs = imgInSpot.getElementsByTag("img");
                                    for (Element img : imgs) {
                                        String imgUrl = img.attr("src");
                                        if (!TextUtils.isEmpty(imgUrl)
                                                && imgUrl.endsWith("jpg")) {
                                            show.setImage(imgUrl);
                                            break;
                                        }
                                    }
                                }
                            }

                            // Each "run" element overwrites the schedule, so the last one in the
                            // spot is what remains.
                            Elements timeInSpot = spot.getElementsByClass("run");
                            for (Element time : timeInSpot) {
                                String scheduleTime = time.ownText();
                                // This marker text is removed before the time is turned into
                                // reservation text.
                                if (scheduleTime.contains(" 抽選あり")) {
                                    scheduleTime = scheduleTime.replaceAll(" 抽選あり", "");
                                }
                                show.setSchedule(StatusText.getReservationText(context, scheduleTime));
                            }
                            // No duplicate removal is done here, so a show listed in several boxes
                            // appears once per listing.
                            shows.add(show);
                        }
                    }
                }
            }
        }
        return shows;
    }
}
