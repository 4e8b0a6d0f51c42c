/*
 * Turns a FeedDetailResponse into the detail screen's view-model values and then turns loading
 * off. It sets the title, a gif Uri taken from the description markup, the description text with
 * its tag markup stripped, the list of tagged people, and the thumbnail image items. The
 * description is parsed twice with the XML parser, once for the gif and once for the tags, and
 * each pass works on its own copy of the text.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public final class EventDetailsConsumer<T> implements ValueConsumer {

    public final DetailViewModel viewModel;

    public EventDetailsConsumer(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        // The incoming value must be a FeedDetailResponse; any other type fails the cast.
        FeedDetailResponse response = (FeedDetailResponse) o;
        viewModel.titleData.setValue(response.title);

        DetailViewModel detailViewModel = this.viewModel;
        String descriptionText = response.description;
        if (descriptionText != null && !StringUtils.containsText(descriptionText, "")) {
            TextPrinter document = CommonHelpers.parseDocument(descriptionText, "", MarkupParser.xmlParser());
            ElementList gif = document.getElementsByTag("gif");
            String text = document.text();
            // Only the first gif element is used, and its text is taken as the Uri.
            if (gif.size() > 0) {
                String gifUrl = gif.first().text();
                detailViewModel.gifData.setValue(Uri.parse(gifUrl));
                TextFunctions.replace(text, gifUrl, "", true);
            }
        }

        // tags
        DetailViewModel detailViewModel1 = this.viewModel;
        String descriptionText1 = response.description;
        ArrayList<TagItem> tagsList = new ArrayList<>();
        if (descriptionText1 != null && !StringUtils.containsText(descriptionText1, "")) {
            TextPrinter document = CommonHelpers.parseDocument(descriptionText1, "", MarkupParser.xmlParser());

            // Stripping works on the raw description string, so each removal must match the markup
            // exactly as sent, for example <pk>12</pk>.
            String text = descriptionText1;
            ElementList gif = document.getElementsByTag("gif");
            if (gif.size() > 0) {
                String rawString = StringUtils2.newBuilder("<gif>")
                        .append(gif.first().text())
                        .append("</gif>")
                        .toString();
                text = TextFunctions.replace(text, rawString, "", true);
            }

            ArrayList<TextPrinter> tags = document.getElementsByTag("tag");
            if (tags.size() > 0) {
                // These are declared outside the loop, so a tag without start_index or end_index
                // reuses the previous tag's value, or -1 for the first tag.
                int startIndex = -1;
                int endIndex = -1;
                for (TextPrinter tag : tags) {
                    ElementList sIndex = tag.getElementsByTag("start_index");
                    if (sIndex.size() > 0) {
                        String sIndexText = sIndex.first().text();
                        // Integer.parseInt throws NumberFormatException on non-numeric text, and
                        // the exception leaves this method before tagsData, imagesData or
                        // loadingState are set.
                        startIndex = Integer.parseInt(sIndexText);
                        String rawStartStr = StringUtils2.newBuilder("<start_index>")
                                .append(sIndex.first().text())
                                .append("</start_index>")
                                .toString();
                        text = TextFunctions.replace(text, rawStartStr, "", true);
                    }

                    ElementList eIndexTag = tag.getElementsByTag("end_index");
                    if (eIndexTag.size() > 0) {
                        String eIndex = eIndexTag.first().text();
                        endIndex = Integer.parseInt(eIndex);
                        String rawEndStr = StringUtils2.newBuilder("<end_index>")
                                .append(eIndexTag.first().text())
                                .append("</end_index>")
                                .toString();
                        text = TextFunctions.replace(text, rawEndStr, "", true);
                    }

                    // Unlike the indices, pk is reset for each tag, so a tag with no pk gets -1.
                    int pkInt = -1;
                    ElementList pk = tag.getElementsByTag("pk");
                    if (pk.size() > 0) {
                        String pkString = pk.first().text();
                        pkInt = Integer.parseInt(pkString);
                        String rawPkStr = StringUtils2.newBuilder("<pk>")
                                .append(pk.first().text())
                                .append("</pk>")
                                .toString();
                        text = TextFunctions.replace(text, rawPkStr, "", true);
                    }

                    ElementList name = tag.getElementsByTag("display_name");
                    String tagName = name.first().text();
                    String lastName;
                    // split the display name at the first space into first and last name
                    int index = TextFunctions.indexOf(tagName, " ", 0, false, 6);
                    // Only a space after the first character splits the name. For "Ana Maria
                    // Lopez" the index is 3, which gives "Ana" and, after the leading space is
                    // trimmed, "Maria Lopez".
                    if (index > 0) {
                        String firstNameRaw = tagName.substring(0, index);
                        String lastNameRaw = tagName.substring(index);
                        lastName = TextFunctions.trim(lastNameRaw).toString();
                        tagName = firstNameRaw;
                    } else {
                        lastName = "";
                    }

                    // Each tag yields one TagItem, even when its pk is missing.
                    tagsList.add(new TagItem(pkInt, tagName, lastName, "", startIndex, endIndex));

                    // Removes the tag and display_name markers with four chained calls, each using
                    // an empty replacement, so the display name's words stay in the text.
                    text = TextFunctions.replaceWithDefaults(TextFunctions.replaceWithDefaults(TextFunctions.replaceWithDefaults(TextFunctions.replaceWithDefaults(text, "<tag>", "", false, 4), "</tag>", "", false, 4), "<display_name>", "", false, 4), "</display_name>", "", false, 4);
                }
            }
            // tagsData pairs the stripped text with the parsed tags; when there is no parsed
            // description, it gets an empty string and an empty list.
            detailViewModel1.tagsData.setValue(new ValuePair<>(text, tagsList));
        } else {
            detailViewModel1.tagsData.setValue(new ValuePair<>("", tagsList));
        }

        // images
        DetailViewModel detailsViewModel = this.viewModel;
        // Each image becomes a FileItem around an ExistingImage whose URL is the prefix from
        // appendBaseUrl followed by the thumbnail path; a null images field would throw in the
        // loop.
        Iterable images = response.images;
        ArrayList<FileItem> imageItems = new ArrayList<>();
        for (FeedImage curr : (Iterable<FeedImage>) images) {
            int imageID = curr.imageID;
            StringBuilder builder = new StringBuilder();
            StringUtils.appendBaseUrl("AppController.getInstance()", builder);
            String url = builder.append(curr.thumbnailImageUrl).toString();
            imageItems.add(new FileItem(new ExistingImage(imageID, url), null));
        }
        detailsViewModel.imagesData.setValue(imageItems);
        // Loading is cleared only after the title, gif, tags and images have been set.
        detailsViewModel.loadingState.setValue(Boolean.FALSE);
    }

}
