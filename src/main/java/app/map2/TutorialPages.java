/*
 * Holds the fixed, ordered list of four map walkthrough pages. Each WalkthroughStep pairs an
 * Indonesian title, body text and label with a MarkerType naming the screen element it refers to.
 */
package app.map2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class TutorialPages {
    /**
     * The order of the list sets the step indices, from 0 to 3.
     */
    public static final List tutorialSteps = CollectionsKt.listOf(new WalkthroughStep("Geser Panel Peta", "Tarik garis ini ke bawah untuk melihat peta penuh, atau tarik ke atas untuk mengisi rute.", "Panel 3-Tahap", MarkerType.BOTTOM_SHEET), new WalkthroughStep("Pilih Lokasi dari Peta", "Ketuk ikon pin merah atau biru untuk memilih titik lokasi awal & tujuan langsung di peta.", "Pin Peta Interaktif", MarkerType.PIN_ICONS), new WalkthroughStep("Pengaturan, Riwayat & GPS", "Kelola kendaraan & harga BBM kustom, lihat riwayat perjalanan, atau pusatkan lokasi GPS Anda.", "Akses Cepat", MarkerType.TOP_RIGHT_FABS), new WalkthroughStep("Hitung Biaya & SPBU", "Tekan tombol ini untuk melihat estimasi biaya BBM, jarak rute, dan SPBU terdekat.", "Siap Menghitung", MarkerType.CALCULATE_BUTTON));
}
