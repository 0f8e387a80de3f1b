/*
 * Builds a two-scene, five-board project with three locations and drives each printer through
 * print(Graphics, PageFormat, pageIndex) onto an in-memory page image, as a PrinterJob would. The
 * tests check page counts, page references, titles and subtitles, the order of location pages and
 * rows, card sizes and flipped margins, and that wrapped text stays inside its width. The
 * LinesBuilder test checks wrapping on its own: no word is lost, user line breaks stay, and a word
 * wider than the line is split.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each print job laid out and drawn through its printer's own print(Graphics, PageFormat, pageIndex)
 */
class PrintingTest {

    /**
     * Long enough to wrap over several lines at the widths used here, such as 120 in the
     * LinesBuilder test.
     */
    private static final String LONG_TEXT = "The getaway car swerves around the corner of the old market "
            + "and scatters a crowd of pigeons while the driver shouts at the passenger to hold on";

    private StoryboardProject project;
    private Location park;
    private Location bank;
    private Location dock;
    /**
     * 612 x 792 is a US Letter page in points at 72 per inch; every printed page is drawn in turn
     * onto this one image.
     */
    private final BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);

    @BeforeEach
    void createProject() throws Exception {
        project = new StoryboardProject();
        project.projectDetails.setTitle("Heist");
        project.projectDetails.setVersion("2");
        park = new Location("Park", "1", "");
        bank = new Location("Bank", "2", "");
        dock = new Location("Dock", "3", "");
        project.addLocation(park);
        project.addLocation(bank);
        project.addLocation(dock);
        SceneProperties scene1 = new SceneProperties(1, null);
        SceneProperties scene2 = new SceneProperties(2, null);
        project.getScenePropertiesList().add(scene1);
        project.getScenePropertiesList().add(scene2);
        // The only board with no location and the only one with a continuity; its "\n" must come
        // back as two separate lines, and the location test reads the location of every board it
        // prints, so this board must stay off those pages.
        addStoryboard(scene1, 1, LONG_TEXT, "Hat on\nCoat buttoned", null);
        addStoryboard(scene1, 2, "Bank door", "", bank);
        addStoryboard(scene1, 3, "Park bench", "", park);
        addStoryboard(scene2, 1, "Dock at night", "", dock);
        addStoryboard(scene2, 2, "Bank vault", "", bank);
    }

    /**
     * The image is set directly, so no picture file is read, and the panel is built for its scene
     * before the board is added to the project.
     */
    private void addStoryboard(SceneProperties scene, int shot, String description, String continuity,
            Location location) throws Exception {
        Storyboard storyboard = new Storyboard(null);
        storyboard.setSceneNumber(scene.getSceneNumber());
        storyboard.setShotNumber(shot);
        storyboard.setDescription(description);
        storyboard.setContinuity(continuity);
        storyboard.setLocation(location);
        storyboard.getSlugLine().setSlugline(IntExt.INT, "bank", "day");
        storyboard.setPanel(new StoryboardPanel(storyboard, scene));
        storyboard.setImage(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB));
        project.addStoryboard(storyboard);
    }

    /** Prints every page the way a PrinterJob does, and returns the number of pages */
    private int printAll(STPrinter printer) throws Exception {
        // The area starts at 72,72 and is 468 by 648, leaving 72 points on every side: 72 + 468 +
        // 72 = 612 and 72 + 648 + 72 = 792.
        printer.pageFormat = new PageFormat();
        printer.setPrintingArea(new Rectangle2D.Double(72, 72, 468, 648));
        int pageIndex = 0;
        // Asks for the next page until NO_SUCH_PAGE, so the returned index is the number of pages
        // printed; each page is cleared to white first so inkOnPage sees only that page's drawing.
        while (true) {
            Graphics2D g = page.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            if (printer.print(g, printer.pageFormat, pageIndex) == Printable.NO_SUCH_PAGE) {
                return pageIndex;
            }
            assertTrue(inkOnPage(), "page " + pageIndex + " is blank");
            pageIndex++;
        }
    }

    /**
     * Stops at the first pixel that is not white; a page with none counts as blank.
     */
    private boolean inkOnPage() {
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                if (page.getRGB(x, y) != Color.WHITE.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> pageRefs(StoryboardPrinter printer) {
        List<String> refs = new ArrayList<>();
        for (StoryboardPage p : printer.pages) {
            refs.add(p.getPageRef());
        }
        return refs;
    }

    @Test
    void projectAndScenePrintsGiveScenePagesWithWrappedCaptions() throws Exception {
        StoryboardProjectPrinter printer = new StoryboardProjectPrinter(project);
        // One page for each scene, with page numbers starting again in each scene.
        assertEquals(2, printAll(printer));
        assertEquals(List.of("Scene 1 Page 1", "Scene 2 Page 1"), pageRefs(printer));
        // The title joins project title and version with " - ", ending in " - " here.
        assertEquals("Heist - 2 - ", printer.pages.get(0).getTitle());
        FormattedStoryboard first = printer.pages.get(0).getBoards().get(0);
        // Only the wrapped description and continuity can give more than four lines; the blank
        // line and the two continuity lines show that a separating blank line and the user's line
        // break both survive.
        assertTrue(first.getLines().size() > 4, "long description and continuity wrap");
        assertTrue(first.getLines().containsAll(List.of("", "Hat on", "Coat buttoned")));

        StoryboardScenePrinter scenePrinter = new StoryboardScenePrinter(project, 2);
        assertEquals(1, printAll(scenePrinter));
        assertEquals(List.of("Scene 2 Page 1"), pageRefs(scenePrinter));
        assertEquals(2, scenePrinter.pages.get(0).getBoards().size());
    }

    @Test
    void selectedStoryboardsPrintOnNumberedPages() throws Exception {
        StoryboardList selected = new StoryboardList();
        // Two boards are picked from the project's list; the selected printer numbers its pages
        // plainly, with no scene in the reference.
        selected.add(project.getStoryboardList().getStoryboard(1));
        selected.add(project.getStoryboardList().getStoryboard(4));
        SelectedStoryboardPrinter printer = new SelectedStoryboardPrinter(project, selected);
        assertEquals(1, printAll(printer));
        assertEquals(List.of("Page 1"), pageRefs(printer));
        assertEquals("Heist - Selected Storyboards", printer.pages.get(0).getTitle());
        assertEquals(2, printer.pages.get(0).getBoards().size());
    }

    @Test
    void printByLocationGivesAPageForEachLocationInUse() throws Exception {
        // The expected order Park, Bank, Dock is the order the locations were added, not their
        // alphabetical order.
        StoryboardLocationPrinter printer = new StoryboardLocationPrinter(project);
        printAll(printer);
        List<String> subtitles = new ArrayList<>();
        for (StoryboardPage p : printer.pages) {
            LocationStoryboardPage locationPage = (LocationStoryboardPage) p;
            // Pages with no boards add no subtitle, so the list holds one entry for each location
            // that has boards.
            if (!p.getBoards().isEmpty()) {
                subtitles.add(locationPage.getSubtitle());
            }
            for (FormattedStoryboard board : p.getBoards()) {
                assertEquals(locationPage.getSubtitle(), "Location: " + board.getStoryboard().getLocation().getName());
            }
        }
        assertEquals(List.of("Location: Park", "Location: Bank", "Location: Dock"), subtitles);
    }

    @Test
    void indexCardsGiveOneCardPerStoryboard() throws Exception {
        StoryboardIndexCardProjectPrinter projectCards = new StoryboardIndexCardProjectPrinter(project);
        // Five boards give five pages, one card on each.
        assertEquals(5, printAll(projectCards));
        FormattedStoryboardCard card = ((StoryboardIndexCard) projectCards.cards.get(1)).getStoryboard();
        assertEquals("1.2.1 Bank door", card.getCaption());
        // A card must fit inside the 468 by 648 printing area.
        assertTrue(card.getWidth() <= 468 && card.getHeight() <= 648);

        StoryboardList selected = new StoryboardList();
        selected.add(project.getStoryboardList().getStoryboard(3));
        SelectedStoryboardIndexPrinter selectedCards = new SelectedStoryboardIndexPrinter(project, selected);
        assertEquals(1, printAll(selectedCards));

        StoryboardSceneIndexCardPrinter sceneCards = new StoryboardSceneIndexCardPrinter(project, 1);
        assertEquals(3, printAll(sceneCards));
        assertSame(project.getStoryboardList().getStoryboard(2),
                ((StoryboardIndexCard) sceneCards.cards.get(2)).getStoryboard().getStoryboard());
    }

    @Test
    void flippedMarginsStayFlippedOnEveryPageAfterTheFirst() throws Exception {
        project.getIndexCardPrinterSettings().setFlipMargins(true);
        StoryboardIndexCardProjectPrinter printer = new StoryboardIndexCardProjectPrinter(project);
        printer.pageFormat = new PageFormat();
        printer.setPrintingArea(new Rectangle2D.Double(36, 72, 468, 648));   // left margin 36, right margin 108
        printer.print(page.createGraphics(), printer.pageFormat, 0);
        List<Long> leftMargins = new ArrayList<>();
        for (IndexCard indexCard : printer.cards) {
            FormattedStoryboardCard card = ((StoryboardIndexCard) indexCard).getStoryboard();
            // A card is centred in the area's width, so its left margin is its x less half the
            // spare width, (468 - width) / 2.
            leftMargins.add(Math.round(card.getX() - (468 - card.getWidth()) / 2));
        }
        // Printing page 0 lays out all five cards; only the first keeps the left margin of 36, and
        // every later one has the swapped margin of 108.
        assertEquals(List.of(36L, 108L, 108L, 108L, 108L), leftMargins);
    }

    @Test
    void continuityListWrapsInsideTheFirstColumnAndRunsOntoASecondPage() throws Exception {
        Storyboard first = project.getStoryboardList().getStoryboard(0);
        // Two long paragraphs in a 16 point font give enough lines to spill onto a second page.
        first.setContinuity(LONG_TEXT + "\n" + LONG_TEXT);
        project.getListRelatedSettings().setColumnEntryFont(new Font("SansSerif", Font.PLAIN, 16));
        ContinuityListPrinter printer = new ContinuityListPrinter(project);
        assertTrue(printAll(printer) > 1);
        int entries = 0;
        for (STListPage listPage : printer.pages) {
            ListColumn checkList = listPage.getColumns().get(0);
            // Column 1 stays empty on every page: continuity entries fill column 0 only.
            assertTrue(listPage.getColumns().get(1).getEntries().isEmpty());
            for (ColumnEntry entry : checkList.getEntries()) {
                entries++;
                for (String line : entry.getEntry()) {
                    assertTrue(page.createGraphics().getFontMetrics(listPage.getColumnEntryFont()).stringWidth(line)
                            <= checkList.getColumnWidth(), line);
                }
            }
        }
        // One entry for each of the five boards, however many pages they span.
        assertEquals(5, entries);
        ColumnEntry firstEntry = printer.pages.get(0).retrieveEntry(0, 0);
        // An entry starts with the board's numbers and its slugline in capitals.
        assertEquals("1.1.1 INT. - BANK - DAY", firstEntry.getEntry().get(0));
    }

    @Test
    void locationListListsEachLocationWithTheShotsThatUseIt() throws Exception {
        LocationListPrinter printer = new LocationListPrinter(project);
        assertEquals(1, printAll(printer));
        STListPage listPage = printer.pages.get(0);
        // retrieveEntry(row, column): the location name is in column 0 and its shots in column 1,
        // each as "scene.shot slugline", a blank line and the description.
        assertEquals(List.of("Bank"), listPage.retrieveEntry(0, 0).getEntry());
        assertEquals(List.of("1.2 INT. - BANK - DAY", "", "Bank door", "2.2 INT. - BANK - DAY", "", "Bank vault"),
                listPage.retrieveEntry(0, 1).getEntry());
        // Rows run Bank, Dock, Park, in alphabetical order, unlike the location printer's pages.
        assertEquals(List.of("Dock"), listPage.retrieveEntry(1, 0).getEntry());
        assertEquals(List.of("Park"), listPage.retrieveEntry(2, 0).getEntry());
        // Only three locations, so row 3 gives null.
        assertEquals(null, listPage.retrieveEntry(3, 0));
        assertFalse(listPage.getColumns().get(1).getEntries().isEmpty());
    }

    @Test
    void linesBuilderWrapsAtSpacesToTheWidthAndKeepsTheUsersLineBreaks() {
        Graphics2D g = page.createGraphics();
        Font font = new Font("SansSerif", Font.PLAIN, 12);
        double width = 120;
        LinesBuilder lb = new LinesBuilder(width, g, font);
        // "\n\n" yields an empty paragraph, which becomes a "" line before "Second paragraph".
        lb.processText(LONG_TEXT + "\n\nSecond paragraph");
        List<String> lines = lb.getLines();
        // Joining all but the last two lines with spaces rebuilds LONG_TEXT, so no word was
        // dropped or split.
        assertEquals(LONG_TEXT, String.join(" ", lines.subList(0, lines.size() - 2)));
        for (String line : lines) {
            assertTrue(g.getFontMetrics(font).stringWidth(line) <= width, line);
        }
        assertEquals(List.of("", "Second paragraph"), lines.subList(lines.size() - 2, lines.size()));

        lb.clear();
        // A word with no spaces wider than 120 goes through breakWord; joining the pieces with ""
        // gives back the whole word.
        lb.processText("Supercalifragilisticexpialidocious-and-more-and-more");
        assertTrue(lb.getLines().size() > 1, "a word wider than the line is broken");
        assertEquals("Supercalifragilisticexpialidocious-and-more-and-more", String.join("", lb.getLines()));
    }
}
