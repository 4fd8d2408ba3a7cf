/*
 * Drives a Chromium-family browser through Selenium from string-encoded settings: preference,
 * argument and command lists whose items split on the ||JETL-COMMAND|| separator.
 * executeChromiumNavigation builds a driver into the shared driver field, opens one URL and runs
 * the commands in list order. It then records the final URL and quits, and getFilename and
 * getCurrentURL read back what that run left. waitUntilDonwloadCompleted is the helper that both
 * the WAIT_DOWNLOAD command and test() use to watch the browser's downloads page, and close()
 * quits a session that a run which threw left open.
 */
package com.alnora.etl.common;

import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Pdf;
import org.openqa.selenium.PrintsPage;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeOptions;
import org.openqa.selenium.print.PrintOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class SeleniumUtils {

    /**
     * The browser session for the current run; each run and each test method replaces it, and
     * close() quits whatever it holds.
     */
    WebDriver driver = null;
    /**
     * The path or name from the last successful WAIT_DOWNLOAD; it is null until one succeeds, and
     * a failed wait leaves the earlier value in place.
     */
    String strFilenameOut = null;
    /**
     * The final page URL, read just before quit so it stays readable after the browser is gone; it
     * is null until a run reaches that point.
     */
    String strCurrentURL = null;

    /**
     * Sample run that starts the bundled Chromium build, opens an OAuth 2.0 authorize request and
     * waits for the redirect to a localhost URL. With response_mode=query, the authorization
     * result comes back in that URL's query string, which is why the final URL is printed.
     */
    public static void main(String[] args) {

        SeleniumUtils utils = new SeleniumUtils();

        LinkedList<String> lstPreferences = new LinkedList<String>();
        // Each entry is key, separator, value. All values reach the browser as strings, so the 0
        // here becomes the string "0".
        lstPreferences.add("profile.default_content_settings.popups||JETL-COMMAND||0");
        lstPreferences.add("download.prompt_for_download||JETL-COMMAND||false");
        lstPreferences.add("download.directory_upgrade||JETL-COMMAND||true");
        lstPreferences.add("safebrowsing.enabled||JETL-COMMAND||false");
        lstPreferences.add("safebrowsing.disable_download_protection||JETL-COMMAND||true");
        lstPreferences.add("download.default_directory||JETL-COMMAND||C:\\Users\\sampleuser\\Downloads\\");
        String strChromiumType = "CHROMIUM";
        String strWebDriverPath = "browser\\chrome-win\\chromedriver.exe";
        LinkedList<String> lstArguments = new LinkedList<String>();
        lstArguments.add("--disable-gpu");
        lstArguments.add("--disable-web-security");
        String strClientId = "";
        String strTenantId = "";
        String strScope = "offline_access user.read chat.create chat.read chat.readwrite user.readbasic.all channel.readbasic.all channelmessage.send";
        // Spaces in the scope list become %20 so the scope stays one query parameter; for example,
        // "offline_access user.read" becomes "offline_access%20user.read".
        String strURLBase = new StringBuilder("https://login.microsoftonline.com/").append(strTenantId).append("/oauth2/v2.0/authorize?")
                .append("client_id=").append(strClientId)
                .append("&response_type=code")
                .append("&response_mode=query")
                .append("&scope=").append(strScope.replace(" ", "%20"))
                .append("&state=12345").toString();
        String strBinaryPath = "browser\\chrome-win\\chrome.exe";
        LinkedList<String> lstCommands = new LinkedList<String>();
        lstCommands.add("WAIT_URL_CHECK||JETL-COMMAND||http://localhost");

        utils.executeChromiumNavigation(lstPreferences, strWebDriverPath, lstArguments, strURLBase, lstCommands, strChromiumType, strBinaryPath);

        System.out.print(new StringBuilder("Current URL -> ").append(utils.getCurrentURL()).toString());

    }

    /**
     * Runs one browser session end to end and returns true once the driver has quit. Exceptions
     * from driver start-up, an unreadable timeout number or a URL wait that times out propagate
     * before quit, leaving the session for close(). A strChromiumType of "EDGE" (exact case)
     * selects Edge options and anything else selects Chrome options; a null type throws.
     * strBinaryPath is applied only in the Chrome branch.
     */
    public boolean executeChromiumNavigation(LinkedList<String> lstPreferences, String strChromeDriverPath, LinkedList<String> lstArguments, String strURLBase, LinkedList<String> lstCommands, String strChromiumType, String strBinaryPath) {

        LinkedHashMap<String, String> mapPreferences = new LinkedHashMap<String, String>();
        String strPreferencesTmp = "";
        String[] arrPreferencesTmp = new String[0];

        // Preference lines are split on the separator, and a missing value becomes "" because
        // split drops trailing empty strings, so "key||JETL-COMMAND||" yields that key with value
        // "". A repeated key keeps its first position in the LinkedHashMap but takes the later
        // value.
        for (int countPreferences = 0; countPreferences < lstPreferences.size(); countPreferences++) {

            strPreferencesTmp = lstPreferences.get(countPreferences);
            arrPreferencesTmp = strPreferencesTmp.split("\\|\\|JETL-COMMAND\\|\\|");
            mapPreferences.put(arrPreferencesTmp.length >= 1 ? arrPreferencesTmp[0] : "", arrPreferencesTmp.length >= 2 ? arrPreferencesTmp[1] : "");

        }

        // This is a JVM-wide system property, so it also applies to any later driver created in
        // the same process.
        System.setProperty("webdriver.chrome.driver", strChromeDriverPath);
        HashMap<String, Object> chromePreferences = new HashMap<String, Object>();

        for (String strKeyPreferences : mapPreferences.keySet()) {
            chromePreferences.put(strKeyPreferences, mapPreferences.get(strKeyPreferences));
        }

        if (strChromiumType.equals("EDGE")) {

            EdgeOptions options = new EdgeOptions();

            for (int countOptions = 0; countOptions < lstArguments.size(); countOptions++) {
                options.addArguments(lstArguments.get(countOptions));
            }

            options.setExperimentalOption("prefs", chromePreferences);
            driver = new ChromeDriver(options);

        } else {

            ChromeOptions options = new ChromeOptions();

            // A null or empty path keeps the driver's default browser binary.
            if (strBinaryPath != null && !strBinaryPath.equals("")) {
                options.setBinary(strBinaryPath);
            }

            for (int countOptions = 0; countOptions < lstArguments.size(); countOptions++) {
                options.addArguments(lstArguments.get(countOptions));
            }

            // Chrome reads the download and safe-browsing settings from the prefs experimental
            // option.
            options.setExperimentalOption("prefs", chromePreferences);
            driver = new ChromeDriver(options);

        }

        // A fixed pause before the first window call, passed to SleepUtils in the same unit that
        // PRINT-TO-PDF reaches by multiplying its seconds by 1000.
        SleepUtils sleepUtils = new SleepUtils();
        sleepUtils.sleep(5000);
        driver.manage().window().maximize();
        // The implicit wait lets each findElement retry for up to 20 seconds before throwing. The
        // numbers in later commands change this timeout rather than pausing.
        driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
        driver.get(strURLBase);

        String strCommandTmp = "";
        String[] arrCommandTmp = new String[0];

        // Commands are told apart by their part count after splitting. Four parts are xpath,
        // SEND_KEYS, text, seconds. Three parts are xpath, CLICK, seconds or PRINT-TO-PDF, file
        // path, seconds. Two parts are WAIT_DOWNLOAD, seconds or WAIT_URL_CHECK, URL fragment. Any
        // other count, or an unmatched keyword with four or three parts, does nothing.
        for (int countCommands = 0; countCommands < lstCommands.size(); countCommands++) {

            strCommandTmp = lstCommands.get(countCommands);
            arrCommandTmp = strCommandTmp.split("\\|\\|JETL-COMMAND\\|\\|");

            if (arrCommandTmp.length == 4) {

                if (arrCommandTmp[1].equals("SEND_KEYS")) {
                    driver.findElement(By.xpath(arrCommandTmp[0])).sendKeys(arrCommandTmp[2]);
                    // The fourth part only sets the implicit wait used by later lookups; a
                    // non-numeric value throws NumberFormatException and ends the run.
                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[3]).intValue(), TimeUnit.SECONDS);
                }

            } else if (arrCommandTmp.length == 3) {

                if (arrCommandTmp[1].equals("CLICK")) {
                    driver.findElement(By.xpath(arrCommandTmp[0])).click();
                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[2]).intValue(), TimeUnit.SECONDS);
                } else if (arrCommandTmp[0].equals("PRINT-TO-PDF")) {

                    // For "PRINT-TO-PDF||JETL-COMMAND||export.pdf||JETL-COMMAND||20", the implicit
                    // wait becomes 20 seconds and the sleep is 20 * 1000 = 20000, giving the page
                    // time to render before it is printed.
                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[2]).intValue(), TimeUnit.SECONDS);
                    sleepUtils.sleep(Integer.parseInt(arrCommandTmp[2]) * 1000);

                    PrintOptions printOptions = new PrintOptions();
                    // The driver must implement PrintsPage or this cast throws ClassCastException.
                    PrintsPage printer = ((PrintsPage) driver);

                    Pdf pdf = printer.print(printOptions);

                    try {

                        FileOutputStream fileOutputStream = new FileOutputStream(arrCommandTmp[1]);
                        // The Pdf holds Base64 text, which is decoded here into the raw bytes
                        // written to the path given in the second part.
                        byte[] byteArray = Base64.getDecoder().decode(pdf.getContent());

                        fileOutputStream.write(byteArray);

                        /* CLOSE FileOutputStream */
                        fileOutputStream.close();

                    } catch (Exception ex) {
                        // Write failures are only printed, and the loop goes on to the next
                        // command.
                        System.out.println(new StringBuilder("Error - ").append(ex.toString()).toString());
                    }

                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[2]).intValue(), TimeUnit.SECONDS);

                }

            } else if (arrCommandTmp.length == 2) {

                // The download wait is caught here, so a timeout or lookup failure is printed and
                // leaves strFilenameOut unchanged.
                if (arrCommandTmp[0].equals("WAIT_DOWNLOAD")) {
                    try {
                        strFilenameOut = waitUntilDonwloadCompleted(driver, strChromiumType);
                    } catch (Exception ex) {
                        System.out.println(new StringBuilder("Error - ").append(ex.toString()).toString());
                    }
                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[1]).intValue(), TimeUnit.SECONDS);
                } else if (arrCommandTmp[0].equals("WAIT_URL_CHECK")) {
                    // Unlike WAIT_DOWNLOAD, this wait is not caught. If the URL does not contain
                    // the fragment within 600 seconds, TimeoutException leaves the method before
                    // quit.
                    WebDriverWait wait = new WebDriverWait(driver, Duration.ofSeconds(600));
                    boolean urlContains = wait.until(ExpectedConditions.urlContains(arrCommandTmp[1]));
                } else {
                    // A two-part command with any other keyword resets the implicit wait to 20
                    // seconds.
                    driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
                }

            }

        }

        // Read before quit, since the driver cannot be queried afterwards.
        strCurrentURL = driver.getCurrentUrl();

        driver.quit();

        return true;
    }

    /**
     * Returns what the last WAIT_DOWNLOAD found: either the decoded local path or the displayed
     * file name.
     */
    public String getFilename() {
        return strFilenameOut;
    }

    public String getCurrentURL() {
        return strCurrentURL;
    }

    /**
     * A hard-coded Chrome session that uses chromedriver.exe from the working directory, downloads
     * into the relative Downloads folder and walks a fixed XPath sequence before waiting on the
     * download. Unlike the list-driven path, the popups preference here is the integer 0. The
     * helper's file name is discarded, and a download error is printed before quit.
     */
    public boolean test() {

        System.setProperty("webdriver.chrome.driver", "chromedriver.exe");
        String downloadFilepath = "Downloads\\";
        // Any value but "EDGE" makes the helper use Chrome's shadow-DOM selectors.
        String strCromiumType = "CHROME";

        HashMap<String, Object> chromePreferences = new HashMap<String, Object>();
        chromePreferences.put("profile.default_content_settings.popups", 0);
        chromePreferences.put("download.prompt_for_download", "false");
        chromePreferences.put("download.directory_upgrade", "true");
        chromePreferences.put("safebrowsing.enabled", "false");
        chromePreferences.put("safebrowsing.disable_download_protection", "true");
        chromePreferences.put("download.default_directory", downloadFilepath);
        ChromeOptions options = new ChromeOptions();
        options.addArguments("--disable-gpu");
        options.addArguments("--disable-web-security");
        options.setExperimentalOption("prefs", chromePreferences);
        driver = new ChromeDriver(options);
        driver.manage().window().maximize();
        driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
        driver.get("");
        driver.findElement(By.xpath("//*[@id=\"passwd\"]")).sendKeys("");
        driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
        driver.findElement(By.xpath("//*[@id=\"ztd_error_app\"]/div/div[2]/div/div/div/div[2]/button")).click();
        driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
        driver.findElement(By.xpath("//*[@id=\"ember36\"]/div/div/div/div/div[1]/div/a")).click();
        driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
        driver.findElement(By.xpath("//*[@id=\"ember4\"]/div[2]/div[1]/div[1]/div[2]")).click();
        driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
        try {
            waitUntilDonwloadCompleted(driver, strCromiumType);
        } catch (Exception ex) {
            System.out.println(new StringBuilder("Error - ").append(ex.toString()).toString());
        }
        driver.quit();

        return true;

    }

    /**
     * Quits whatever session the field holds; this is needed after a run that threw before its own
     * quit.
     */
    public void close() {

        if (driver != null) {
            driver.quit();
        }

    }

    /**
     * Opens a new window on the downloads page and waits for the first listed download to reach
     * 100 percent. It then closes that window and returns the file's full local path, or the
     * displayed name if no icon path is found. After 600 seconds without it, it throws
     * TimeoutException with the downloads window still focused. "EDGE" selects Edge page selectors; any other value
     * uses Chrome's.
     */
    public String waitUntilDonwloadCompleted(WebDriver driver, String strChromiumType) throws InterruptedException {

        // Kept so focus can return to the caller's window once the downloads window is closed.
        String mainWindow = driver.getWindowHandle();
        JavascriptExecutor js = ((JavascriptExecutor) driver);
        js.executeScript("window.open()");
        // Switches through every handle and stays on the last one the set yields, which the
        // following steps take to be the window just opened.
        for (String winHandle : driver.getWindowHandles()) {
            driver.switchTo().window(winHandle);
        }

        driver.get("chrome://downloads");
        JavascriptExecutor jsDownloads = ((JavascriptExecutor) driver);

        Long percentage = 0L;
        String strCheckDownloadFinished = "";

        // Polls once a second for up to 600 seconds, the wait WAIT_URL_CHECK gives a page, and
        // only ever reads the first entry on the downloads page. A lookup that throws, for example
        // while the page is still rendering, is retried on the next pass. Nothing read here tells a
        // failed or cancelled download from a running one, and one that never appears gives only
        // lookup errors, so past the limit the wait ends with a TimeoutException.
        long lngDeadline = System.currentTimeMillis() + 600000;
        while (percentage.longValue() != 100) {
            if (System.currentTimeMillis() > lngDeadline) {
                throw new TimeoutException("Download not completed within 600 seconds");
            }
            try {
                if (strChromiumType.equals("EDGE")) {
                    // On the Edge path, this reads the first item's progress bar. A value of 0 is
                    // then checked against the text of its #show1 span, and non-empty text counts
                    // as finished.
                    percentage = (Long) jsDownloads.executeScript("return document.querySelector('#downloads-item-1').querySelector('[role=\\\"progressbar\\\"]').ariaValueNow");

                    if (percentage.longValue() == 0) {
                        strCheckDownloadFinished = (String) jsDownloads.executeScript("return document.querySelector('#downloads-item-1').querySelector('#show1 span').textContent");
                        if (strCheckDownloadFinished != null && !strCheckDownloadFinished.equals("")) {
                            percentage = 100L;
                        }
                    }

                } else {
                    // On the Chrome path, the first downloads-item sits inside two shadow roots,
                    // so each level is entered through shadowRoot; its #progress value is the
                    // percentage.
                    percentage = (Long) jsDownloads.executeScript("return document.querySelector('downloads-manager').shadowRoot.querySelector('#downloadsList downloads-item').shadowRoot.querySelector('#progress').value");
                }
                System.out.println(percentage);
            } catch (Exception e) {
                // For Edge, a failed progress read falls back to the #show1 text check. Any
                // failure there is ignored, and the loop polls again.
                if (strChromiumType.equals("EDGE")) {
                    try {
                        strCheckDownloadFinished = (String) jsDownloads.executeScript("return document.querySelector('#downloads-item-1').querySelector('#show1 span').textContent");
                        if (strCheckDownloadFinished != null && !strCheckDownloadFinished.equals("")) {
                            percentage = 100L;
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            // One second between polls, so the deadline allows about 600 reads.
            Thread.sleep(1000);
        }

        String fileName;
        String donwloadedAt = "";

        // Name, source and icon are all read from the same first item; the icon src is what later
        // yields the full path.
        if (strChromiumType.equals("EDGE")) {
            fileName = (String) jsDownloads.executeScript("return document.querySelector('#downloads-item-1').querySelector('#open_file1').ariaLabel");
            String sourceURL = (String) jsDownloads.executeScript("return document.querySelector('#downloads-item-1').querySelector('#open_link1').ariaLabel");
            donwloadedAt = (String) jsDownloads.executeScript("return document.querySelector('#downloads-item-1 img').src");
        } else {
            fileName = (String) jsDownloads.executeScript("return document.querySelector('downloads-manager').shadowRoot.querySelector('#downloadsList downloads-item').shadowRoot.querySelector('div#content #file-link').text");
            String sourceURL = (String) jsDownloads.executeScript("return document.querySelector('downloads-manager').shadowRoot.querySelector('#downloadsList downloads-item').shadowRoot.querySelector('div#content #file-link').href");
            donwloadedAt = (String) jsDownloads.executeScript("return document.querySelector('downloads-manager').shadowRoot.querySelector('#downloadsList downloads-item').shadowRoot.querySelector('div.is-active.focus-row-active #file-icon-wrapper img').src");
        }

        // Closes only the downloads window. Switching back is required because the closed handle
        // can no longer take commands.
        driver.close();
        driver.switchTo().window(mainWindow);

        if (donwloadedAt != null && !donwloadedAt.equals("")) {

            try {

                // The file icon URL carries the full local path of the download
                fileName = URLDecoder.decode(donwloadedAt.replace("chrome://fileicon/?path=", "").replace("edge://fileicon/?path=", "").split("&")[0], StandardCharsets.UTF_8.toString());
                System.out.println(new StringBuilder("File Name Decoded: ").append(fileName).toString());

            } catch (Exception ex) {
                System.out.println(new StringBuilder("Error - ").append(ex.toString()).toString());
            }

        }

        return fileName;

    }

    /*
     * POWER BI BELOW
     *
     * */
    public boolean powerBITest() {

        // Builds and runs a headless Edge session that prints the page to export.pdf after 20
        // seconds. Its command loop matches executeChromiumNavigation's, but it adds
        // SEND_KEYS_ALERT and has no WAIT_URL_CHECK branch. It also skips the binary path and the
        // start-up pause, and does not record the final URL.
        LinkedList<String> lstPreferences = new LinkedList<String>();
        lstPreferences.add("profile.default_content_settings.popups||JETL-COMMAND||0");
        lstPreferences.add("download.prompt_for_download||JETL-COMMAND||false");
        lstPreferences.add("download.directory_upgrade||JETL-COMMAND||true");
        lstPreferences.add("safebrowsing.enabled||JETL-COMMAND||false");
        lstPreferences.add("safebrowsing.disable_download_protection||JETL-COMMAND||true");
        lstPreferences.add("download.default_directory||JETL-COMMAND||Downloads\\");
        String strChromiumType = "EDGE";
        String strWebDriverPath = "edgedriver_win64\\msedgedriver.exe";
        LinkedList<String> lstArguments = new LinkedList<String>();
        lstArguments.add("--disable-gpu");
        lstArguments.add("--disable-web-security");
        lstArguments.add("--headless");
        String strURLBase = "";
        LinkedList<String> lstCommands = new LinkedList<String>();
        // Three-part command: waits 20 seconds, then writes the printed page to export.pdf in the
        // working directory.
        lstCommands.add("PRINT-TO-PDF||JETL-COMMAND||export.pdf||JETL-COMMAND||20");

        LinkedHashMap<String, String> mapPreferences = new LinkedHashMap<String, String>();
        String strPreferencesTmp = "";
        String[] arrPreferencesTmp = new String[0];

        for (int countPreferences = 0; countPreferences < lstPreferences.size(); countPreferences++) {

            strPreferencesTmp = lstPreferences.get(countPreferences);
            arrPreferencesTmp = strPreferencesTmp.split("\\|\\|JETL-COMMAND\\|\\|");
            mapPreferences.put(arrPreferencesTmp.length >= 1 ? arrPreferencesTmp[0] : "", arrPreferencesTmp.length >= 2 ? arrPreferencesTmp[1] : "");

        }

        System.setProperty("webdriver.chrome.driver", strWebDriverPath);
        HashMap<String, Object> chromePreferences = new HashMap<String, Object>();

        for (String strKeyPreferences : mapPreferences.keySet()) {
            chromePreferences.put(strKeyPreferences, mapPreferences.get(strKeyPreferences));
        }

        if (strChromiumType.equals("EDGE")) {

            EdgeOptions options = new EdgeOptions();

            for (int countOptions = 0; countOptions < lstArguments.size(); countOptions++) {
                options.addArguments(lstArguments.get(countOptions));
            }


            options.setExperimentalOption("prefs", chromePreferences);
            driver = new ChromeDriver(options);

        } else {

            ChromeOptions options = new ChromeOptions();

            for (int countOptions = 0; countOptions < lstArguments.size(); countOptions++) {
                options.addArguments(lstArguments.get(countOptions));
            }

            options.setExperimentalOption("prefs", chromePreferences);
            driver = new ChromeDriver(options);

        }

        driver.manage().window().maximize();
        driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
        driver.get(strURLBase);

        String strCommandTmp = "";
        String[] arrCommandTmp = new String[0];

        for (int countCommands = 0; countCommands < lstCommands.size(); countCommands++) {

            strCommandTmp = lstCommands.get(countCommands);
            arrCommandTmp = strCommandTmp.split("\\|\\|JETL-COMMAND\\|\\|");

            if (arrCommandTmp.length == 4) {

                if (arrCommandTmp[1].equals("SEND_KEYS")) {
                    driver.findElement(By.xpath(arrCommandTmp[0])).sendKeys(arrCommandTmp[2]);
                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[3]).intValue(), TimeUnit.SECONDS);
                } else if (arrCommandTmp[1].equals("SEND_KEYS_ALERT")) {
                    // Types the text into the open JavaScript prompt and accepts it; with no alert
                    // open, switchTo().alert() throws NoAlertPresentException.
                    driver.switchTo().alert().sendKeys(arrCommandTmp[2]);
                    driver.switchTo().alert().accept();
                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[3]).intValue(), TimeUnit.SECONDS);
                }

            } else if (arrCommandTmp.length == 3) {

                if (arrCommandTmp[1].equals("CLICK")) {
                    driver.findElement(By.xpath(arrCommandTmp[0])).click();
                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[2]).intValue(), TimeUnit.SECONDS);
                } else if (arrCommandTmp[0].equals("PRINT-TO-PDF")) {

                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[2]).intValue(), TimeUnit.SECONDS);

                    SleepUtils sleepUtils = new SleepUtils();
                    sleepUtils.sleep(Integer.parseInt(arrCommandTmp[2]) * 1000);

                    PrintOptions printOptions = new PrintOptions();
                    PrintsPage printer = ((PrintsPage) driver);

                    Pdf pdf = printer.print(printOptions);

                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(arrCommandTmp[1]);
                        byte[] byteArray = Base64.getDecoder().decode(pdf.getContent());

                        fileOutputStream.write(byteArray);

                        /* CLOSE FileOutputStream */
                        fileOutputStream.close();

                    } catch (Exception ex) {
                        System.out.println(new StringBuilder("Error - ").append(ex.toString()).toString());
                    }

                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[2]).intValue(), TimeUnit.SECONDS);

                }

            } else if (arrCommandTmp.length == 2) {

                if (arrCommandTmp[0].equals("WAIT_DOWNLOAD")) {
                    try {
                        strFilenameOut = waitUntilDonwloadCompleted(driver, strChromiumType);
                    } catch (Exception ex) {
                        System.out.println(new StringBuilder("Error - ").append(ex.toString()).toString());
                    }
                    driver.manage().timeouts().implicitlyWait(Integer.valueOf(arrCommandTmp[1]).intValue(), TimeUnit.SECONDS);
                } else {
                    driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);
                }

            }

        }

        // Quits without reading the current URL, so getCurrentURL keeps whatever an earlier run
        // stored.
        driver.quit();

        return true;
    }

}
