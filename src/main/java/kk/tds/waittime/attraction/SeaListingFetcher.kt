/*
 * Downloads the sea realtime page, parses it into attractions, adds advertisement entries when any
 * were found, and reports the list or the error to the emitter.
 */
package kk.tds.waittime.attraction

import android.content.Context

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import kk.tds.waittime.model.TDSAttraction

import org.jsoup.Jsoup

internal class SeaListingFetcher(private val context: Context) : SingleOnSubscribe<ArrayList<TDSAttraction>> {

    override fun subscribe(emitter: SingleEmitter<ArrayList<TDSAttraction>>) {
        try {
            // Jsoup's get() blocks on the network, so the scheduler that subscribes decides which
            // thread runs it.
            val html = Jsoup.connect("http://tokyodisneyresort.info/smartPhone/realtime.php?park=sea").get().html()

            val attractions = AttractionRepository.parseAttractionList(context, html)

            // An empty parse is emitted as an empty list, without advertisements.
            if (!attractions.isEmpty()) {
                attractions.addAll(AttractionRepository.buildAdAttractions(context))
            }

            emitter.onSuccess(attractions)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
